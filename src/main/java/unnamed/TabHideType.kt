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

    /** A lock of its own (password or fingerprint), as MainDrawerViewModel asks it. */
    fun isCustom(): Boolean = isHiding()

    /** Whether an unlock is remembered while the process lives (MainActivityAction 4). */
    fun remembersUnlock(): Boolean = isHiding()
}
