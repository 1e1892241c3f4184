package unnamed

/**
 * Data of a row with a leading icon. A row with an [actionId] leads to that navigation action
 * when tapped; without one the tap goes to the list's onItemClick.
 */
class IconData(@JvmField val actionId: Int?, @JvmField val iconRes: Int?) {
    @JvmField var style: Int = 1
}
