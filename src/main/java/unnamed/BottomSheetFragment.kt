/*
 * Base for bottom-sheet dialogs whose subclasses supply the content view and a set of open flags,
 * which onCreateDialog turns into the dialog's outside-touch, hide and drag settings. The hooks
 * run in lifecycle order: onFragmentCreated from onCreate, createContentView from onCreateView,
 * then onViewReady followed by prepareAsync. prepareAsync is launched in the fragment's
 * lifecycleScope, so it can suspend without holding up view setup.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

abstract class BottomSheetFragment : BottomSheetDialogFragment() {

    // 为 true 时点击外部不会关闭 Dialog (canOutSideTouchCancel 无效)
    protected open val cancelable = false
    protected open val expandable = true

    // 控制点击外部区域是否关闭 Dialog
    protected open val canOutSideTouchCancel = true

    protected open val canSlideCancel = true

    protected open val showDragHandle = true

    // 默认展开全部高度
    protected open val skipCollapsed = true

    abstract fun createContentView(): View
    protected open fun onFragmentCreated() {}
    protected open fun onViewReady() {}
    protected open suspend fun prepareAsync() {}
    protected open fun onFragmentDestroyed() {}

    /** Hides the soft keyboard of the sheet's window. */
    fun hideKeyboard() {
        // Falls back to the fragment's root view when nothing in the dialog has focus, and does
        // nothing if neither exists.
        val focused = dialog?.currentFocus ?: view ?: return
        ContextCompat.getSystemService(focused.context, InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(focused.windowToken, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onFragmentCreated()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createContentView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewReady()

        lifecycleScope.launch {
            prepareAsync()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Outside touch can close the sheet only when cancelable is false and expandable is true;
        // for example, cancelable false, expandable true and canOutSideTouchCancel true give true,
        // while expandable false always gives false.
        dialog.setCanceledOnTouchOutside(
            if (cancelable || !expandable) false else canOutSideTouchCancel
        )

        // expandable 为 false 时以下两项均关闭
        dialog.behavior.isHideable = if (expandable) canSlideCancel else false

        dialog.behavior.isDraggable = if (expandable) showDragHandle else false

        dialog.behavior.apply {
            // The behavior always skips the collapsed state; the skipCollapsed property only
            // decides whether the sheet opens expanded.
            skipCollapsed = true

            maxWidth = Int.MAX_VALUE
            // 首次显示时直接展开
            if (this@BottomSheetFragment.skipCollapsed) {
                state = BottomSheetBehavior.STATE_EXPANDED
            }

            // Runs after the isHideable assignment above, so a true cancelable overrides
            // canSlideCancel and the sheet cannot be swiped away.
            if (cancelable) {
                isHideable = false
            }
        }

        // 注册抽屉事件监听器
        val onDismissListener = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dismissing through the fragment rather than the dialog also removes the fragment
                // from its FragmentManager once the sheet is swiped to hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN && !cancelable) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

        val dismissBehavior = dialog.behavior
        dismissBehavior.addBottomSheetCallback(onDismissListener)

        return dialog
    }

}
