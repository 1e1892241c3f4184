package unnamed

import android.content.Context

/**
 * What the search list keeps ready while it is shown (SearchListViewModel.prepareCache): made with
 * a capacity, then set up by [preInit] off the main thread before it is stored. Only these two
 * members are called in the first commit; the class itself is not in it.
 */
class MHWatchStar(val capacity: Int) {

    /** The application context it was set up with; null until [preInit] ran. */
    var context: Context? = null
        private set

    fun preInit(activity: Context) {
        context = activity.applicationContext
    }
}
