package unnamed

// FileTypeHandlerPending: the FOLDER, EPUB and ZIP (rar/7z/tar through libarchive) branches of
// FileTypeHandler's buildBookItem, findPrimaryChild and listChildItems, moved out verbatim so that
// the MOBI, PDF and ZIP_FAST branches can build. Left out of the build (build/excluded.txt): they
// wait on FolderScanner, FolderScanBlock, FolderResultCollector, ScanUtils.EPUB_SCANNER
// (isReadable, firstImagePath, listImages = the staged EPUB readers of ScanUtilsScanPending.kt),
// ScanUtils.ZIP_SCANNER.checkImages and DocumentFiles (the ZIP branch of listChildItems is back). Until then those branches throw; the reader lists folder and zip chapters itself
// (DataStoreContext kind 5). Each goes back into its `when` in FileTypeHandler.kt.

private fun staged() {
    // buildBookItem, FOLDER_KIND branch
            FOLDER_KIND -> {
                val result = Ref.ObjectRef<FileEntry?>()
                val collector = FolderResultCollector(result, item)
                val channel = Channel<Any?>(Channel.RENDEZVOUS)
                val running = AtomicBoolean(true)
                // coroutineScope returns only after the scan block finishes, so result.element is
                // read once the collector is done. It stays null if the collector never sets it.
                coroutineScope(FolderScanBlock(1, item, channel, running, collector, null))
                result.element
            }
    // buildBookItem, EPUB_KIND branch
            EPUB_KIND -> {
                // The readability check runs only when the file cannot be opened directly.
                if (!canDirectOpen && !ScanUtils.EPUB_SCANNER.isReadable(context, item)) {
                    null
                } else {
                    FileEntry(BookTypes.EPUB, item.uri, item.name.toDisplayName(), (item as? ChildBookFile)?.size)
                }
            }
    // buildBookItem, ZIP_KIND branch
            ZIP_KIND -> {
                val found = Ref.BooleanRef()
                if (canDirectOpen) {
                    found.element = true
                } else {
                    ScanUtils.ZIP_SCANNER.checkImages(context, item, FoundFlagSetter(found, 1))
                }
                if (found.element) {
                    // Unlike the other kinds, no size is passed for ZIP entries.
                    FileEntry(BookTypes.ZIP, item.uri, item.name.toDisplayName())
                } else {
                    null
                }
            }
    // findPrimaryChild, FOLDER_KIND branch
            FOLDER_KIND -> {
                val folder = entry.toFolderItem(context, hostedItem, null) ?: return null
                // Only the first child is used. It is reported with the second argument set to
                // false.
                val children = FolderScanner.DEFAULT.listChildren(folder, 6) as List<*>
                if (children.isNotEmpty()) {
                    FolderChildEntry((children[0] as FolderChildEntry).uri, false)
                } else {
                    null
                }
            }
    // findPrimaryChild, EPUB_KIND branch
            EPUB_KIND -> {
                // A remote source that can be opened directly gets a placeholder without the file
                // being read. The ZIP branch returns null in the same case.
                if (canDirectOpen && isRemote(hostedItem)) {
                    return RemotePlaceholder()
                }
                val file = entry.toFileItem(context, hostedItem, null) ?: return null
                val path = ScanUtils.EPUB_SCANNER.firstImagePath(context, file)
                if (path != null) ChildEntry(file.uri, path) else null
            }
    // findPrimaryChild, ZIP_KIND branch
            ZIP_KIND -> {
                if (canDirectOpen && isRemote(hostedItem)) {
                    return null
                }
                val file = DocumentFiles.fromUri(context, entry.uri, null) ?: return null
                val paths = ScanUtils.ZIP_SCANNER.listImagePaths(context, file)
                if (paths.isNotEmpty()) ChildEntry(file.uri, paths[0]) else null
            }
    // listChildItems, FOLDER_KIND branch
            FOLDER_KIND -> {
                val folder = entry.toFolderItem(context, hostedItem, progress)
                val children = if (folder != null) {
                    FolderScanner.DEFAULT.listChildren(folder, 10) as List<*>?
                } else {
                    null
                }
                // A missing folder or a null listing still gives a Pair, holding an empty list and
                // null.
                Pair(children ?: emptyList<Any?>(), null)
            }
    // listChildItems, EPUB_KIND branch
            EPUB_KIND -> {
                val file = entry.toFileItem(context, hostedItem, progress)
                    ?: return Pair(emptyList<Any?>(), null)
                // scanAllImages counts as false when there is no config.
                val listed = ScanUtils.EPUB_SCANNER.listImages(
                    context,
                    file,
                    config != null && config.scanAllImages,
                    false,
                    true,
                )
                val paths = listed.first
                val rest = listed.second
                Pair(paths.map { ChildEntry(entry.uri, it) }, rest)
            }
}
