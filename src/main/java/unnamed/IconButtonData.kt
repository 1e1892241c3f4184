package unnamed

/** Data of a row with a leading icon and a trailing "more" button (R.id.icon_btn). */
class IconButtonData(@JvmField val iconRes: Int?, @JvmField val value: Any? = null)
