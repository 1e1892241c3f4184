package unnamed

/** The user name and password of a WebDAV session ([WebDavSessionHolder.session]). */
data class WebDavAccount(
    @JvmField val user: String,
    @JvmField val password: String,
)
