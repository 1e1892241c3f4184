package unnamed

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel

/** The about page's state: its link buttons and the version row's tap count. */
class SettingsViewModel(application: Application) : AndroidViewModel(application) {

    /** Taps on the version row; messages show at 25 and 50 (ActionHandler2 kind 0). */
    @JvmField
    var versionClickCount: Int = 0

    fun onQqClick() {
        openUrl("https://app.example/qq")
    }

    fun onWebClick() {
        openUrl("https://app.example/")
    }

    /** A link no app can open is ignored. */
    private fun openUrl(url: String) {
        try {
            getApplication<Application>().startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (_: Exception) {
        }
    }
}
