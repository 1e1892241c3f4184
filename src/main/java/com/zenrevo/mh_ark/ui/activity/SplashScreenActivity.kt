package com.zenrevo.mh_ark.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import unnamed.BaseActivity
import unnamed.SplashViewModel
import kotlinx.coroutines.launch

/**
 * The launcher activity. The system splash screen stays up until [SplashViewModel] has run the
 * start-up work (settings migration into MMKV, version checks, download cache) and MainActivity
 * is launched; then this activity finishes. It shows no content of its own.
 */
class SplashScreenActivity : BaseActivity() {

    /**
     * The one view model of the splash: it runs the start-up work, publishes its end in
     * stateFlow and launches MainActivity (launchMainActivity).
     */
    @JvmField
    val splashViewModel: Lazy<SplashViewModel> = viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate: it switches to the postSplashScreenTheme of the
        // splash theme, so the activity starts on the app theme.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // The splash is kept on screen until the view model has launched MainActivity.
        splashScreen.setKeepOnScreenCondition { !splashViewModel.value.launched }
        lifecycleScope.launch {
            // Once the start-up work reports true, MainActivity is started (at most once) and
            // this activity finishes.
            splashViewModel.value.stateFlow.collect { initialized ->
                if (initialized) {
                    splashViewModel.value.launchMainActivity(this@SplashScreenActivity)
                }
            }
        }
    }
}
