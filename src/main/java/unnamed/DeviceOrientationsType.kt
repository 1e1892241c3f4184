package unnamed

/**
 * The screen orientation requested while reading.
 * Stored in the database by its int [value] (see the Room converters), never by ordinal or name.
 * ComicActivity.updateRequestedOrientation maps the ordinal: default, portrait, reverse portrait,
 * landscape, reverse landscape.
 */
enum class DeviceOrientationsType(@JvmField val value: Int) {
    DEFAULT(0),
    PORTRAIT(1),
    REVERSE_PORTRAIT(2),
    LANDSCAPE(3),
    REVERSE_LANDSCAPE(4);
}
