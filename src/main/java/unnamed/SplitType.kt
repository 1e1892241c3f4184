package unnamed

/**
 * Whether a wide (double) page is split in two, and which half is shown first.
 * Stored in the database by its int [value] (see the Room converters), never by ordinal or name.
 */
enum class SplitType(@JvmField val value: Int) {
    NO(0),
    LEFT_TO_RIGHT(1),
    RIGHT_TO_LEFT(2);
}
