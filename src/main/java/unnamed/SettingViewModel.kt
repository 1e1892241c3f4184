package unnamed

import androidx.lifecycle.ViewModel

/** SettingActivity's state that outlives a recreation. */
class SettingViewModel : ViewModel() {
    /** True until the start intent's fragmentAction has been handled. */
    var firstLoad: Boolean = true
}
