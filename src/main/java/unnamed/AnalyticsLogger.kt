package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * App-wide event bus (not analytics): the screens post errors, loading state and messages here,
 * and MainActivity shows them (errorLive -> ErrorReporter, loadingLive -> the loading dialog,
 * messageLive -> a toast). [flag] is set by SplashViewModel once the start-up work is done.
 */
object AnalyticsLogger {

    @JvmField
    val errorLive = MutableLiveData<Any?>()

    @JvmField
    val loadingLive = MutableLiveData<Boolean?>()

    @JvmField
    val messageLive = MutableLiveData<String?>()

    @JvmStatic
    var flag = false
}
