package unnamed

/** Where a SourceBean's tab comes from; it travels by constant name. */
enum class SourceType
