/*
 * Drives the splash screen. On creation it starts DatabaseInitCoroutine on the Default dispatcher,
 * and it exposes the loading flag as a read-only StateFlow. It opens MainActivity at most once,
 * and verifyCount runs cleanup based on the stored version.
 */
package unnamed

import android.app.ActivityOptions
import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zenrevo.mh_ark.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SplashViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField var launched = false
    val loadingState = MutableStateFlow(false)
    val stateFlow = loadingState.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.Default, block = DatabaseInitCoroutine(application, this, null, 2))
    }

    @Synchronized
    fun launchMainActivity(activity: BaseActivity) {
        if (launched) return
        run {
            val intent = Intent(activity, MainActivity::class.java)
            // Passing zero for both animation resources gives the switch no transition animation.
            val options = ActivityOptions.makeCustomAnimation(activity, 0, 0).toBundle()
            activity.startActivity(intent, options)
            launched = true
            AnalyticsLogger.flag = true
            activity.finish()
        }
    }

    companion object {
        @JvmStatic
        suspend fun verifyCount(viewModel: SplashViewModel, version: Int?) {
            // A null version does nothing. For example, 61 runs both steps, 63 only clears
            // isAbout, and 65 or higher runs neither.
            val count = version ?: return
            if (count < 62) {
                val list = MhDataRepository.getAllWarehouses().map { it.id }
                MhCacheManager.deleteFiles(list)
            }
            if (count < 65) {
                AppSettings.isAbout = false
            }
        }
    }

}
