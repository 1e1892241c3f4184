/*
 * Reacts to emitted Booleans according to [kind]: kinds 0 to 7 throw, kind 8 launches the main
 * activity through a RebirthActivity's view model, and any other kind does so through a
 * SplashScreenActivity's splash view model.
 */
package unnamed

import com.zenrevo.mh_ark.ui.activity.RebirthActivity
import com.zenrevo.mh_ark.ui.activity.SplashScreenActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class FlowCollector2(
    val kind: Int,
    val delegate: Any
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kinds 0 to 7 wait in FlowCollector2Pending.
            in 0..7 -> throw IllegalStateException("FlowCollector2 kind $kind waits in FlowCollector2Pending")

            8 -> {
                // These casts throw ClassCastException unless the value is a Boolean and
                // [delegate] is the activity type matching [kind].
                val enabled = value as Boolean
                val activity = delegate as RebirthActivity
                if (enabled) {
                    activity.viewModel.value.launchMainActivity(activity)
                }
            }

            else -> {
                val enabled = value as Boolean
                val activity = delegate as SplashScreenActivity
                if (enabled) {
                    activity.splashViewModel.value.launchMainActivity(activity)
                }
            }
        }
    }
}
