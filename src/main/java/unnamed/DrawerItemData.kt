package unnamed

/** One entry of a TAB-page section: a tab (id, name, fixed icon of the built-in tabs) or a recently read comic. */
data class DrawerItemData(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val icon: Int?,
)
