package unnamed

/**
 * Splits an archive path at its last "/": (folder, name). "ch1/001.jpg" gives ("ch1", "001.jpg"),
 * a folder entry "ch1/" gives ("ch1", ""), a root file "001.jpg" gives ("", "001.jpg").
 */
fun getParentPath(path: String): Pair<String, String> {
    return Pair(path.substringBeforeLast("/", ""), path.substringAfterLast("/"))
}
