package unnamed

/** A title row of the TAB page ([isHeader]: the page's first title, set in a larger text). */
class DrawerItem(@JvmField val title: String, @JvmField val isHeader: Boolean)
