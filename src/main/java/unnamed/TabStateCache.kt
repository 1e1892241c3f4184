package unnamed

/** Per-tab list state kept while the process lives, keyed by tab id (custom tabs only). */
object TabStateCache {
    @JvmField
    val states = HashMap<Long, Any?>()
}
