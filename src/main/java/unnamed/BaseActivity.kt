package unnamed

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities. The splash screen extends it directly; the screens with a view
 * binding extend [BaseBindingActivity]. SplashViewModel.launchMainActivity takes any of them.
 */
abstract class BaseActivity : AppCompatActivity()
