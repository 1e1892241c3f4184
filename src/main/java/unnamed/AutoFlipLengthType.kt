package unnamed

/**
 * How far one automatic scroll step moves.
 * Stored in the database by its int [value] (see the Room converters), never by ordinal or name.
 */
enum class AutoFlipLengthType(@JvmField val value: Int) {
    IMAGE_HEIGHT(0),
    SCREEN_HEIGHT(1),
    HALF_SCREEN_HEIGHT(2);
}
