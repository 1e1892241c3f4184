package unnamed

/** Which list a bookmark page shows; CHILD is the folder view of ChildBookmarkFragment, BOOKMARK its bookmarks. */
enum class TabType {
    CHILD,
    BOOKMARK,
}
