/*
 * Wraps each page's own binding in the shared fragment_md frame of app bar, progress bar, toolbar
 * and content FrameLayout. createBinding inflates the frame, builds its binding, then asks the
 * subclass to inflate the page into frame_ly. contentView hands the frame root to BaseFragment as
 * the fragment's view, and applyInsetsSuspend then sets up insets and the toolbar. Both bindings
 * live from createBinding to onDestroyView, and methods that dereference toolbarBinding with !!
 * throw if called outside that span.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.zenrevo.mh_ark.R
import java.io.UnsupportedEncodingException

abstract class ToolbarFragment<B : ViewBinding> : BaseFragment<B>() {

    /**
     * The same page binding that createBinding returns; kept here so the progress toggles can show
     * or hide its root.
     */
    private var _binding: B? = null

    /** The shared fragment_md frame around the page; the page's own binding is [binding]. */
    private var toolbarBinding: FragmentMdBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        toolbarBinding = null
    }

    /** The fragment's view is the shared frame, not the page. */
    override fun contentView(binding: B): View = toolbarBinding!!.root

    abstract fun getTitleText(): String
    abstract fun createInnerBinding(inflater: LayoutInflater, container: FrameLayout): B

    /**
     * 进度条可见时将其隐藏，并显示内容视图
     */
    fun hideContent() {
        // Does nothing unless the progress bar is visible, so a second call changes nothing;
        // otherwise it hides the bar and makes the page visible again.
        if (toolbarBinding!!.appBarProgressV.visibility == View.VISIBLE) {
            toolbarBinding!!.appBarProgressV.visibility = View.GONE
            _binding?.root?.visibility = View.VISIBLE
        }
    }

    /**
     * 显示进度条，并隐藏内容视图
     */
    fun showContent() {
        toolbarBinding!!.appBarProgressV.visibility = View.VISIBLE
        _binding?.root?.visibility = View.GONE
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B {
        val view = inflater.inflate(R.layout.fragment_md, container, false)
        // missingId follows the lookup chain so the exception names the first absent view; if
        // app_bar_ly is found but app_bar_progress_v is not, the message names app_bar_progress_v.
        var missingId = R.id.app_bar_ly
        val appBarLy = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar_ly)
        if (appBarLy != null) {
            missingId = R.id.app_bar_progress_v
            val appBarProgressV =
                ViewBindings.findChildViewById<LinearProgressIndicator>(view, R.id.app_bar_progress_v)
            if (appBarProgressV != null) {
                missingId = R.id.frame_ly
                val frameLy = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frame_ly)
                if (frameLy != null) {
                    missingId = R.id.tool_bar
                    val toolBar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.tool_bar)
                    if (toolBar != null) {
                        // The layout root must be a CoordinatorLayout, or this cast throws.
                        val binding = FragmentMdBinding(view as CoordinatorLayout, appBarLy, appBarProgressV, frameLy, toolBar)
                        toolbarBinding = binding
                        // 以 frame_ly 为容器创建子页面的绑定
                        val inner = createInnerBinding(inflater, frameLy)
                        _binding = inner
                        return inner
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    open fun getRootContainer(): ViewGroup? {
        return null
    }

    @Throws(UnsupportedEncodingException::class)
    override suspend fun applyInsetsSuspend(isPad: Boolean) {
        val root = toolbarBinding!!.rootView
        val owner = viewLifecycleOwner
        // The listener passes insets through unchanged, so no padding is applied to the frame
        // here.
        val onInsets: (View, WindowInsetsCompat) -> WindowInsetsCompat = { _, insets -> insets }

        // 先解除根视图上旧的观察者，再登记新的观察者与 insets 监听
        (root.getTag(R.id.view_insets_lifecycle_observer) as? InsetsLifecycleObserver)?.detach()
        root.setTag(R.id.view_insets_lifecycle_observer, InsetsLifecycleObserver(root, owner))
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets -> onInsets(view, insets) }

        val viewRef = toolbarBinding!!
        setupToolbar(viewRef.appBarLy, viewRef.toolBar)
    }

    /**
     * 初始化顶部工具栏，子类可重写
     */
    open fun setupToolbar(appBar: AppBarLayout, toolbar: MaterialToolbar) {
        toolbar.setTitle(getTitleText())
        // 绑定左上角返回键
        toolbar.setNavigationOnClickListener {
            // Goes through the activity's OnBackPressedDispatcher, so registered back callbacks
            // run before the default back handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
