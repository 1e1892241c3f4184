package unnamed

/**
 * Reading order of two pages shown side by side.
 * Stored in the database by its int [value] (see the Room converters), never by ordinal or name.
 */
enum class DoublePageReadType(@JvmField val value: Int) {
    LEFT_TO_RIGHT(0),
    RIGHT_TO_LEFT(1);
}
