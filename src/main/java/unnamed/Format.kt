package unnamed

/** WebDAV protocol of a server (Meta). */
enum class Format {
    HTTP,
    HTTPS,
}
