/*
 * Hosts the comic reader. It hides the system bars and lets content draw into the display cutout,
 * prepares the ReaderViewModel on a background dispatcher, and sends event-bus, fragment-result
 * and back-press events to three ComicEventHandler variants. Navigation runs through the
 * NavHostFragment held in the inflated ActivityComicBinding. Callers can set keyInterceptor to
 * take hardware keys, and can call updateRequestedOrientation, showChapterSheet and
 * openConfigPage, which read state from the view model. The view model's modeProvider is set when
 * the intent is handled and cleared again in onDestroy.
 */
package com.zenrevo.mh_ark.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.zenrevo.mh_ark.databinding.ActivityComicBinding
import com.zenrevo.mh_ark.ui.activity.config.ConfigActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.BaseBindingActivity
import unnamed.CallbackDispatcher
import unnamed.ChildBookmarkFragment
import unnamed.ComicDestinationListener
import unnamed.ComicEventHandler
import unnamed.DebugUtils
import unnamed.DeviceOrientationsType
import unnamed.deviceOrientation
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import unnamed.LiveEvent
import unnamed.ModeProvider
import unnamed.ObserverWrapper
import unnamed.PageListBean
import unnamed.ReaderViewModel
import unnamed.prepare
import unnamed.ReadingDirection
import unnamed.RequestBean3
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import unnamed.ResultLauncher
import androidx.core.view.SoftwareKeyboardControllerCompat as SoftKeyboardController
import kotlin.Pair as TrackPair

class ComicActivity : BaseBindingActivity<ViewBinding>() {
    val viewModel by viewModels<ReaderViewModel>()

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Registered while the activity is being constructed, since result launchers must be
     * registered before the activity starts. If the cast yields null, openConfigPage falls back to
     * a plain startActivity.
     */
    val configLauncher: ResultLauncher? =
        registerForActivityResult(StartActivityForResult(), CallbackDispatcher(3, this) as ActivityResultCallback<ActivityResult>) as ResultLauncher?
    var keyInterceptor: ((Int) -> Boolean)? = null

    /** How the screen stands now (ModeProvider): portrait reads the comic's config, landscape its landscape one. */
    val directionMode: ReadingDirection
        get() = if (resources.configuration.orientation == 1) ReadingDirection.VERTICAL else ReadingDirection.HORIZONTAL

    override fun onSetupEdgeToEdge() {
        super.onSetupEdgeToEdge()
        // Short-edges mode lets the page draw into the cutout on the short screen edges, in
        // portrait and in landscape alike.
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        val activityWindow = window
        val keyboardController = SoftKeyboardController(window.decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // 按系统版本选择对应的系统栏控制实现
        val insetsController = if (sdkInt >= 35) {
            WindowInsetsControllerCompat(activityWindow, window.decorView)
        } else if (sdkInt >= 30) {
            WindowInsetsControllerCompat(activityWindow, window.decorView)
        } else {
            WindowInsetsControllerCompat(activityWindow, window.decorView)
        }
        // Status and navigation bars are hidden together, so the reader fills the whole screen.
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    override suspend fun handleIntentAction() {
        val readerViewModel = viewModel
        // The provider holds this activity, so onDestroy sets it back to null and the view model
        // stops referring to the destroyed activity.
        readerViewModel.modeProvider = ModeProvider(this, 0)
        // prepare runs on Dispatchers.Default in viewModelScope, so this method returns without
        // waiting for it, and the work is tied to the view model's lifetime rather than the
        // activity's.
        readerViewModel.viewModelScope.launch(Dispatchers.Default) {
            readerViewModel.prepare(this@ComicActivity)
        }
    }

    override suspend fun observeViewModels() {
        LiveEvent.EventBus.observe(this, ObserverWrapper(0, ComicEventHandler(this, 0)))
        // The key must match the one the child bottom sheet uses when it posts its result.
        supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_FOR_CHILD_BOTTOM_SHEET",
            this,
            CallbackDispatcher(8, ComicEventHandler(this, 1))
        )
        viewModel.backPressEvent.observe(this, ObserverWrapper(0, ComicEventHandler(this, 2)))
    }


    override fun createBinding(): ViewBinding {
        val bind = ActivityComicBinding.inflate(layoutInflater)
        return bind
    }

    override suspend fun setupViews(shouldIntercept: Boolean) {
        navController.addOnDestinationChangedListener(ComicDestinationListener(this))
    }

    /**
     * Looked up on every access. The cast throws if the container holds no NavHostFragment, so
     * this must only be read after the binding's layout is in place.
     */
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById((binding as ActivityComicBinding).comicFragmentLy.id) as NavHostFragment).navController


    /**
     * With isAuto true, the target is UNSPECIFIED. Otherwise the ordinal of the settings'
     * orientation chooses it, and DEFAULT is used if reading the settings throws. For example,
     * ordinal 3 gives LANDSCAPE, and an unknown ordinal calls DebugUtils.fail() and returns false
     * without changing anything.
     */
    fun updateRequestedOrientation(isAuto: Boolean): Boolean {
        var newOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        if (!isAuto) {
            val readerViewModel = viewModel
            val orientationType = try {
                readerViewModel.getEffectiveSettings().deviceOrientation
            } catch (e: Exception) {
                DeviceOrientationsType.DEFAULT
            }
            newOrientation = when (orientationType.ordinal) {
                0 -> {
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }

                1 -> {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }

                2 -> {
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                }

                3 -> {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }

                4 -> {
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }

                else -> {
                    DebugUtils.fail()
                    return false
                }
            }
        }

        // Comparing first skips assigning an unchanged value. The result tells the caller whether
        // a new orientation was requested. For example, asking for LANDSCAPE while already in
        // LANDSCAPE returns false.
        val changed = requestedOrientation != newOrientation

        if (changed) {
            requestedOrientation = newOrientation
        }

        return changed
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.modeProvider = null
    }

    // 通过onKeyDown来捕获硬件按键事件
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true from the interceptor consumes the key. A null interceptor, or one that
        // returns false, passes the key on to the default handling.
        if (keyInterceptor?.invoke(keyCode) == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A null pair gives an empty chapter list and chapter location 0. The sheet also gets the
     * current page list, page location, chapter id and action flag.
     */
    fun showChapterSheet(chapterPair: TrackPair<List<Any>?, Int>?) {
        val fragmentManager = supportFragmentManager
        val pageList = viewModel.getPageList()
        val pageLocation = viewModel.getPageLocation()
        val chapterData = viewModel.getChapterData().id
        val actionEvent = viewModel.isActionEvent()
        val chapters = chapterPair?.first ?: emptyList()
        val chapterLocation = chapterPair?.second ?: 0
        val requestBean = PageListBean(
            pageList,
            pageLocation,
            chapters,
            chapterLocation,
            chapterData,
            actionEvent
        )

        val bundleOf = Bundle()
        bundleOf.putParcelable("request_bean", requestBean)

        val childBookmarkFragment = ChildBookmarkFragment().apply {
            arguments = bundleOf
        }
        // The class name is used as the fragment tag.
        childBookmarkFragment.show(fragmentManager, ChildBookmarkFragment::class.java.name)
    }

    fun openConfigPage() {
        val settings = viewModel.getEffectiveSettings()
        val baseConfig = viewModel.baseConfig
        // This is true only in landscape with a non-null baseConfig. In portrait it is false
        // whatever the config holds.
        val horizontal = directionMode == ReadingDirection.HORIZONTAL && viewModel.baseConfig != null
        val requestBean3 = RequestBean3(settings, baseConfig, true, horizontal)
        val intent = Intent()
        intent.setClass(this, ConfigActivity::class.java)
        intent.putExtra("request_bean", requestBean3)
        val launcher = configLauncher
        // A launched intent sends its result to the registered callback, while the startActivity
        // fallback returns no result.
        if (launcher != null) {
            launcher.launch(intent)
            return
        }
        startActivity(intent)
    }
}
