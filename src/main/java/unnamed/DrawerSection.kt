package unnamed

/**
 * A run of entries on the TAB page; [listener] gets the entry's position in the section and the
 * entry when one is tapped. [setItems] replaces the entries (the adapter is told by its owner).
 */
class DrawerSection(items: List<DrawerItemData>?) {
    var items: List<DrawerItemData> = items ?: emptyList()
        private set

    var listener: ((Int, DrawerItemData) -> Unit)? = null

    fun setItems(items: List<DrawerItemData>) {
        this.items = items
    }
}
