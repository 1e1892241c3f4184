package unnamed

/** Data of a menu row: tapping it leads to [actionId], or to the list's onItemClick without one. */
class MenuData(@JvmField val actionId: Int?, @JvmField val iconRes: Int?)
