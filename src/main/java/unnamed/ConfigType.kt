package unnamed

/** Which config the reading-config pages edit (PageModeConfig): the default one, or the one for horizontal reading. */
enum class ConfigType {
    DEFAULT,
    H_CONFIG,
}
