package unnamed

/** Data of a row that leads to a page ([actionId]) and carries that page's main switch. */
class NavigationSwitchData(@JvmField var checked: Boolean, @JvmField val actionId: Int?)
