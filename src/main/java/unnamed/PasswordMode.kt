package unnamed

/** What PasswordInputFragment asks for. */
enum class PasswordMode {
    /** A new password: asked twice, the two entries must match. */
    SETTING_PASSWORD,

    /** The password of a hidden tab, asked once and checked by the caller. */
    CHECK_PASSWORD,
}
