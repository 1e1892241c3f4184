/*
 * Runs one of twelve suspending jobs for a fingerprint dialog activity, chosen by caseId. Nine
 * cases collect a flow from the activity's view model or prompt controller and hand each emission
 * to a FingerprintCollector, each with its own index from 0 to 8. The other three cases wait a
 * fixed time and then reset the prompt state, finish the activity or clear the busy flag.
 */
package unnamed

import android.os.Build
import androidx.biometric.internal.ui.FingerprintDialogActivity
import com.zenrevo.mh_ark.R

class FingerprintHintCoroutine(val caseId: Int, val activity: FingerprintDialogActivity) {
    suspend fun run(): Any? {
        when (caseId) {
            0 -> {
                val events = activity.p().events
                return events.collect(FingerprintCollector(activity, 0))
            }
            1 -> {
                // After two seconds the state is first reset to NONE and then moved to FINGERPRINT
                // with the touch-sensor message.
                DelayUtils.delay(2000L)
                val viewModel = activity.p()
                val message = activity.getString(R.string.fingerprint_dialog_touch_sensor)
                viewModel.state = FingerprintState.NONE
                viewModel.updateState(FingerprintState.FINGERPRINT, message)
                activity.u = null
                return Unit
            }
            2 -> {
                val flow = activity.p().titleFlow
                return flow.collect(FingerprintCollector(activity, 1))
            }
            3 -> {
                val flow = activity.p().subtitleFlow
                return flow.collect(FingerprintCollector(activity, 2))
            }
            4 -> {
                val flow = activity.p().iconFlow
                return flow.collect(FingerprintCollector(activity, 3))
            }
            5 -> {
                val events = (activity.o().controller as PromptController).successEvents
                return events.flow.collect(FingerprintCollector(activity, 4))
            }
            6 -> {
                val events = (activity.o().controller as PromptController).failureEvents
                return events.flow.collect(FingerprintCollector(activity, 5))
            }
            7 -> {
                val flow = (activity.o().controller as PromptController).helpFlow
                return flow.collect(FingerprintCollector(activity, 6))
            }
            8 -> {
                val model = Build.MODEL
                // Finishing waits two seconds unless ColorTableBuilder.isEnabled returns true, in
                // which case the activity finishes at once.
                val delayTime = if (!ColorTableBuilder.isEnabled(activity)) 2000L else 0L
                DelayUtils.delay(delayTime)
                activity.finish()
                return Unit
            }
            9 -> {
                val flow = (activity.o().controller as PromptController).errorFlow
                return flow.collect(FingerprintCollector(activity, 7))
            }
            10 -> {
                val events = (activity.o().controller as PromptController).cancelEvents
                return events.flow.collect(FingerprintCollector(activity, 8))
            }
            else -> {
                // Any other caseId waits half a second and then clears isBusy.
                DelayUtils.delay(500L)
                activity.p().isBusy = false
                return Unit
            }
        }
    }
}
