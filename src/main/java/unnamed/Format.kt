package unnamed

/** WebDAV protocol of a server (Meta). */
enum class Format(@JvmField val defaultPort: Int) {
    HTTP(80),
    HTTPS(443),
}
