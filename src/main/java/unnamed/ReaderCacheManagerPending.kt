// ReaderCacheManagerPending: the end of ReaderCacheManager.checkAndCache moved verbatim out of it
// (left out of the build, listed in build/excluded.txt): the cache check and preview download of a
// remote chapter. It waits for PageRequest and hj1 (the block download of a remote file),
// WarehouseEntity.verifyCached/chapterCount and ChapterFormat.sourceType(), which are not in the
// build. It goes back in place of the handler error at the end of checkAndCache.
package unnamed

class ReaderCacheManagerPending {
    suspend fun checkAndCache(context: android.content.Context, scope: CoroutineScope4, sizeHolder: CacheSizeHolder, bookEntity: WarehouseEntity, handler: EpubNavHandler?, format: ChapterFormat) {
        val isCached: Boolean = if (!bookEntity.verifyCached) {
            false
        } else {
            val sourceType: SourceType = format.sourceType()
            // Only kind 3 needs a real check; the other kinds have a fixed answer
            when (sourceType.kind) {
                0 -> false
                1 -> true
                2 -> true
                3 -> MHPdfHelper.checkAvailable(context, sizeHolder.uri)
                4 -> false
                else -> true
            }
        }

        // ready mirrors the cache check; false means the preview load below runs.
        ready = isCached
        if (isCached) {
            return
        }

        // At least one chapter is requested; a count of 0 becomes 1.
        val chapterCount: Int = max(1, bookEntity.chapterCount)
        if (chapterCount <= 0) {
            return
        }

        val previewUri: Uri = sizeHolder.uri
        val pageRequest = PageRequest(scope, chapterCount, handler, null)
        hj1.useUri(previewUri, context, null, pageRequest)
    }
}
