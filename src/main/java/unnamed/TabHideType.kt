package unnamed

/**
 * How a tab (mh_tab.hide_type) is hidden: not at all, hidden, behind a password or a fingerprint.
 * Stored in the database by its int [value] (see the Room converters), never by ordinal or name.
 */
enum class TabHideType(@JvmField val value: Int) {
    NO(0),
    HIDE(1),
    PASSWORD(2),
    FINGERPRINT(3);

    /** A lock that asks before the tab opens (password or fingerprint). */
    fun isHiding(): Boolean = this == PASSWORD || this == FINGERPRINT
}
