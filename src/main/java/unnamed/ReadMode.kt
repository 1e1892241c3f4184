package unnamed

/**
 * Page layout mode of a config, derived from splitType and doublePageShowType (PageModeConfig).
 * `value` is the int stored in the database (mh_view_config / mh_tab columns) and used in the
 * *_value string arrays of the settings pages; its column default 0 is the first constant.
 */
enum class ReadMode(@JvmField val value: Int) {
    NORMAL(0),
    SPLIT(1),
    DOUBLE_PAGE(2);
}
