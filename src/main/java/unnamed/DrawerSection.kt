package unnamed

/**
 * A run of entries on the TAB page; [listener] gets the entry's position in the section and the
 * entry when one is tapped. [setItems] replaces the entries (the adapter is told by its owner).
 */
class DrawerSection(items: List<DrawerItemData>?) {
    private var stored: List<DrawerItemData> = items ?: emptyList()

    /** Where the entries come from when they follow the view model (read at each redraw); else those of [setItems]. */
    var source: (() -> List<DrawerItemData>)? = null

    val items: List<DrawerItemData>
        get() = source?.invoke() ?: stored

    var listener: ((Int, DrawerItemData) -> Unit)? = null

    fun setItems(items: List<DrawerItemData>) {
        this.stored = items
    }
}
