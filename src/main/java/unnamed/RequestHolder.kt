package unnamed

/** A boolean answer a suspend lambda hands back to its caller (LastReadCoroutine, the prefetchers). */
class RequestHolder(@JvmField var value: Boolean = true)
