package unnamed

/**
 * The lazily read addresses of a [WebDavFile]: kind 0 the url requests go to, kind 1 the uri
 * text the item is read by. Both drop the app's "_MH-ARK_/" marker segment.
 */
class PathProvider(val file: WebDavFile, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> file.path2.replace("_MH-ARK_/", "")
            else -> file.path2.replace("_MH-ARK_/", "")
        }
    }
}
