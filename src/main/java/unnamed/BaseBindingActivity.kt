package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Base of the activities that show a view binding. onCreate runs the setup in the lifecycle scope,
 * in this order: [registerResultListeners], [onSetupEdgeToEdge], [createBinding] (set as the
 * content view), [observeViewModels], [setupViews] (true when the activity is created anew, false
 * when it is recreated from a saved state), [handleIntentAction]. The steps up to the content view
 * run before onCreate returns.
 */
abstract class BaseBindingActivity<B : ViewBinding> : BaseActivity() {

    /** The binding made by [createBinding]; set in onCreate. */
    lateinit var binding: B

    private val loadingDialogs = HashMap<String, AlertDialog>()

    abstract fun createBinding(): B

    fun requireBinding(): B = binding

    fun viewBinding(): B = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isFirst = savedInstanceState == null
        lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
            registerResultListeners()
            // The window, binding and content view are set up after the listeners are registered,
            // so the views below find the binding in place.
            onSetupEdgeToEdge()
            binding = createBinding()
            setContentView(requireBinding().root)
            observeViewModels()
            setupViews(isFirst)
            handleIntentAction()
        }
    }

    /** Draws behind the system bars; subclasses add their window settings after calling super. */
    open fun onSetupEdgeToEdge() {
        enableEdgeToEdge()
    }

    /** Runs first, before the content view is set: fragment result and activity result listeners. */
    open suspend fun registerResultListeners() {}

    /** Runs once the binding is the content view: registers the observers of the view models. */
    open suspend fun observeViewModels() {}

    /** Sets up the views; [isRecreate] is true for a new activity, false after recreation. */
    open suspend fun setupViews(isRecreate: Boolean) {}

    /** Runs last: handles what the starting intent asks for. */
    open suspend fun handleIntentAction() {}

    /** Shows [textRes] in a snackbar on [view]. */
    open fun showSnackbar(view: View, textRes: Int) {
        Snackbar.make(view, textRes, Snackbar.LENGTH_SHORT).show()
    }

    /** Shows (or, with [show] false, dismisses) the modal loading dialog registered under [tag]. */
    open fun showLoading(tag: String, show: Boolean?) {
        val current = loadingDialogs.remove(tag)
        current?.dismiss()
        if (show == true && !isFinishing && !isDestroyed) {
            val indicator = CircularProgressIndicator(this).apply { isIndeterminate = true }
            val dialog = MaterialAlertDialogBuilder(this)
                .setView(indicator)
                .setCancelable(false)
                .show()
            loadingDialogs[tag] = dialog
        }
    }

    fun showToast(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(textRes: Int) {
        Toast.makeText(this, textRes, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        for (dialog in loadingDialogs.values) dialog.dismiss()
        loadingDialogs.clear()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun showToast(activity: Activity, textRes: Int) {
            Toast.makeText(activity, textRes, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun showMessage(activity: Activity, message: String?) {
            if (message.isNullOrEmpty()) return
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
