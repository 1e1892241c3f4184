package unnamed

/**
 * Reader background: following the theme, light or dark.
 * Stored in the database by its int [value] (see the Room converters), never by ordinal or name.
 */
enum class ReadBackgroundType(@JvmField val value: Int) {
    DEFAULT(0),
    LIGHT(1),
    DARK(2);
}
