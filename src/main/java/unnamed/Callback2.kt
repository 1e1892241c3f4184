package unnamed

import com.zenrevo.mh_ark.ui.MainActivity

/**
 * Runs once a comic's tab changed (MainActivityAction 5: MoveTabTask, or ActionTask 2 for
 * "remove from tab"): the HOME list of [activity] is reloaded, so [component] shows under its new
 * tab. [kind] 0 is the only use.
 */
class Callback2(private val activity: MainActivity, private val component: AppComponent, private val kind: Int) : () -> Unit {
    override fun invoke() {
        MainActivity.refreshHome(activity)
    }
}
