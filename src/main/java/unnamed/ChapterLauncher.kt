package unnamed

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.launch

/**
 * Opens a comic in the reader (ComicActivity, extra "request_bean" = RequestBean2): from a list
 * row, "last read" (LastReadCoroutine) or "random read". With "skip comic detail" on in the app
 * settings the reader opens at once (RequestBean2.autoPlay).
 */
object ChapterLauncher {
    /** The reader activity, named by class name so that this launcher does not need its class. */
    const val COMIC_ACTIVITY = "com.zenrevo.mh_ark.ui.ComicActivity"

    /**
     * Starts ComicActivity for [bundle] from [activity]: [mode] is the list it came from, [sortType]
     * that list's order, [sourceId] the source recorded by the reader (0 records nothing). Bit 1
     * of [flags] opens it for offline reading. [defaults] is the caller's default-argument mask.
     */
    @JvmStatic
    fun open(
        activity: Activity,
        scope: CoroutineScope,
        mode: SearchMode,
        bundle: ComicBundle,
        sortType: ComicListSortType,
        sourceId: Int,
        flags: Int,
        defaults: Int,
    ) {
        val component = AppComponent(bundle)
        component.kind = mode
        val request = RequestBean2(component, sourceId, sortType, AppConfig.INSTANCE.isSkipComicDetail, (flags and 1) != 0)
        scope.launch {
            val intent = Intent().setClassName(activity, COMIC_ACTIVITY)
            intent.putExtra("request_bean", request)
            activity.startActivity(intent)
        }
    }
}
