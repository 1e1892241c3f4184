package unnamed

/**
 * What the open comic's reading has reached (ReaderViewModel.recordReadStats, kept in
 * AnalyticsLogger.statsFlow): a global level and one entry a comic id. Values only rise.
 */
class ReadStatsState(
    @JvmField var level: Int,
    @JvmField val entries: MutableMap<Long, ReadStatsEntry>,
)

/** The four per-comic values of [ReadStatsState]. */
data class ReadStatsEntry(
    @JvmField val first: Int,
    @JvmField val second: Int,
    @JvmField val third: Int,
    @JvmField val fourth: Int,
)
