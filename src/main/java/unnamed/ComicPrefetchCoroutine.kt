package unnamed

import com.zenrevo.mh_ark.ui.ComicActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ComicPrefetchCoroutine(
    private val activity: ComicActivity,
    private val columnCaption: Boolean,
    private val cover: ResultBean,
    private val displays: Boolean,
    private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Saves the comic's config ids from the config page's result (CallbackDispatcher 3): its config
     * (mh_root.config_id), its landscape config (h_config_id), both or neither, by the two flags.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val columns: Long = activity.viewModel.getSettings().id
        if (columnCaption) {
            MhDataRepository.isRootInConfig(columns, cover.defaultConfig)
        }
        if (displays) {
            MhDataRepository.hasRootInConfig(columns, cover.selectedConfig)
        }
    }
}
