package unnamed

/** Which list a bookmark page shows; CHILD is the folder view of ChildBookmarkFragment. */
enum class TabType {
    CHILD,
}
