package unnamed

/** Id and name of a comic, the rows of a QueryType.LIST_ID query. */
data class ComicIdItem(@JvmField val id: Long, @JvmField val name: String)
