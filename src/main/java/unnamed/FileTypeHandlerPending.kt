package unnamed

// FileTypeHandlerPending: the FOLDER and ZIP (rar/7z/tar through libarchive) branches of
// FileTypeHandler's buildBookItem, findPrimaryChild and listChildItems, moved out verbatim so that
// the MOBI, PDF, EPUB and ZIP_FAST branches can build. Left out of the build (build/excluded.txt): they
// wait on FolderScanner, FolderScanBlock, FolderResultCollector,
// ScanUtils.ZIP_SCANNER.checkImages and DocumentFiles (the ZIP branch of listChildItems and the EPUB branches are back). Until then those branches throw; the reader lists folder and zip chapters itself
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
}
