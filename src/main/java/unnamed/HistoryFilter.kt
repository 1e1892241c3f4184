package unnamed

/** The read filter of a comic search: comics with a reading position, or without one. */
enum class HistoryFilter {
    READ,
    NO_READ,
}
