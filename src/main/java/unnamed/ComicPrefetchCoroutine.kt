package unnamed

import com.zenrevo.mh_ark.ui.ComicActivity

class ComicPrefetchCoroutine(
    private val activity: ComicActivity,
    private val columnCaption: Boolean,
    private val cover: UriBean,
    private val displays: Boolean,
) {
    /**
     * Saves the current column count into the comic config, the global config, both or neither,
     * depending on the two flags.
     */
    suspend operator fun invoke() {
        val columns: Long = activity.getViewModel().getSettings().columns
        if (columnCaption) {
            MhDataRepository.saveComicConfig(columns, cover.comicConfig)
        }
        if (displays) {
            MhDataRepository.saveGlobalConfig(columns, cover.globalConfig)
        }
    }
}
