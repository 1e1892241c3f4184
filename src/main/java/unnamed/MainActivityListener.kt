package unnamed

import android.content.Intent
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import com.google.android.material.navigation.NavigationBarView
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.MainActivity
import com.zenrevo.mh_ark.ui.activity.setting.SettingActivity

/**
 * MainActivity's listener for three sources: the result of an activity it started (the HOME list
 * is refreshed), the search bar's menu (action_settings opens SettingActivity) and the bottom
 * navigation / navigation rail (the page is set through MainDrawerViewModel.setPage, which
 * MainActivityAction 3 carries out).
 */
class MainActivityListener(private val activity: MainActivity) :
    ActivityResultCallback<ActivityResult>, Toolbar.OnMenuItemClickListener, NavigationBarView.OnItemSelectedListener {

    override fun onActivityResult(result: ActivityResult) {
        MainActivity.refreshHome(activity)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_settings) {
            activity.resultLauncher.launch(Intent(activity, SettingActivity::class.java))
            return true
        }
        return false
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val tab = if (item.itemId == R.id.navigation_home) HomeTab.HOME else HomeTab.TAB
        // A selection made by selectTab(tab, true) switches the page without the animation.
        activity.getViewModel().setPage(tab, !activity.suppressTabSelection)
        activity.suppressTabSelection = false
        return true
    }
}
