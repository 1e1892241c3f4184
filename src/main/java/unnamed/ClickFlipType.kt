package unnamed

/**
 * Which screen areas turn the page on a tap.
 * Stored in the database by its int [value] (see the Room converters), never by ordinal or name.
 */
enum class ClickFlipType(@JvmField val value: Int) {
    NO(0),
    LEFT_AND_RIGHT(1),
    TOP_AND_BOTTOM(2);
}
