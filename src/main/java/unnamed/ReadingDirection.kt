package unnamed

/**
 * How the reader screen stands (ComicActivity.directionMode, read through ModeProvider). The
 * ordinal picks the reading config in ReaderViewModel.resolveConfig: VERTICAL the comic's
 * config, HORIZONTAL its landscape config (falling back to the first).
 */
enum class ReadingDirection {
    VERTICAL,
    HORIZONTAL,
}
