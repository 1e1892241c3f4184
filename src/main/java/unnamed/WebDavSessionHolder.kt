package unnamed

/**
 * The one WebDAV session of the process while a server is browsed (WebDavSession sets it, and
 * clears it when that view model is cleared): the server url and its account. Guarded by [LOCK].
 */
object WebDavSessionHolder {
    @JvmField
    val LOCK = Any()

    @JvmField
    var session: Pair<String, WebDavAccount>? = null
}
