package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch

/**
 * Base of the app's fragments: holds the view binding made by [createBinding] while the view
 * lives, and runs the suspending setup hooks in the view lifecycle's scope, in the order
 * [applyInsetsSuspend], [setupSuspend], [observeViewModel].
 */
abstract class BaseFragment<V : ViewBinding> : Fragment() {

    private var _viewBinding: V? = null

    /** The binding; only valid between onCreateView and onDestroyView. */
    val binding: V
        get() = _viewBinding ?: throw IllegalStateException("binding is only valid while the view exists")

    /** Makes the binding; a page overrides this or (HomeTabFragment) [inflateBinding]. */
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): V = inflateBinding(inflater, container)

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): V =
        throw UnsupportedOperationException("${javaClass.name} overrides neither createBinding nor inflateBinding")

    /** The view returned to the fragment manager; the binding's root unless a subclass wraps it. */
    open fun contentView(binding: V): View = binding.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = createBinding(inflater, container)
        _viewBinding = created
        return contentView(created)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recreated = savedInstanceState != null
        viewLifecycleOwner.lifecycleScope.launch {
            applyInsetsSuspend(recreated)
            setupFragmentResults()
            setupList(!recreated)
            onSetupContent(!recreated)
            setupSuspend()
            runSetup(recreated)
            observeViewModel()
            observeData()
            runObservers()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    /** The scope of the fragment's work; the fragment's lifecycle scope unless a page narrows it. */
    open val coroutineScope: LifecycleCoroutineScope
        get() = lifecycleScope

    /** Sets up the views once the binding exists; [recreated] is true after a configuration change. */
    open suspend fun applyInsetsSuspend(recreated: Boolean) {}

    /** Runs after [applyInsetsSuspend]: starts loading. */
    open suspend fun setupSuspend() {}

    /** Runs last: registers the observers of the view models. */
    open suspend fun observeViewModel() {}

    /** WarehouseManagerFragment's start of its observers; [observeViewModel] already runs them, so the step sequence does not call this. */
    open suspend fun launchInit() {}

    // The pages name their hooks differently (MainListFragment: setupFragmentResults, setupList,
    // observeData; HomeTabFragment: onSetupContent); [isFirst] is false after recreation.
    open suspend fun setupFragmentResults() {}

    open suspend fun setupList(isFirst: Boolean) {}

    open suspend fun onSetupContent(isFirst: Boolean) {}

    open suspend fun observeData() {}

    // SearchFragment's names for the same two steps: set up the views, then observe.
    open suspend fun runSetup(recreate: Boolean) {}

    open suspend fun runObservers() {}

    /** The host activity when it is one of the app's binding activities (MainActivity...). */
    val bindingActivity: BaseBindingActivity<*>?
        get() = activity as? BaseBindingActivity<*>

    /** Called by a host that shows or hides this fragment without replacing it. */
    open fun onVisibilityChanged(updateFab: Boolean, visible: Boolean) {}

    fun getBaseActivity(): AppCompatActivity? = activity as? AppCompatActivity

    fun showFragmentToast(msgId: Int) {
        val context = context ?: return
        Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show()
    }

    fun showToast(msg: String) {
        val context = context ?: return
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
