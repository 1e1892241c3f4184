package unnamed

/**
 * Helpers for file names and slash-separated paths.
 */
object PathUtil {

    /** The text after the last dot of [name], upper case; "" when there is none. */
    @JvmStatic
    fun getExtension(name: String): String {
        val dot = name.lastIndexOf('.')
        return if (dot < 0 || dot == name.length - 1) "" else name.substring(dot + 1).uppercase()
    }

    @JvmStatic
    fun upperExtension(name: String): String = getExtension(name)

    /** [name] split at its last dot: the name without the extension, and the extension ("" when none). */
    @JvmStatic
    fun parse(name: String): Pair<String, String> {
        val dot = name.lastIndexOf('.')
        return if (dot <= 0) Pair(name, "") else Pair(name.substring(0, dot), name.substring(dot + 1))
    }

    /** The non-empty segments of [path]. Example: "/a//b/" gives [a, b]. */
    @JvmStatic
    fun splitPath(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }
}
