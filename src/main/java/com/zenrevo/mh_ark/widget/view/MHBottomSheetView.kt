/*
 * Wraps an inflated container in a BottomSheetBehavior that starts hidden, and treats touches on
 * the surrounding frame as a dismissal while the sheet is shown. isShowing is true in every state
 * except STATE_HIDDEN. HideCallback receives this view, and setContentView keeps a single child in
 * the container.
 */
package com.zenrevo.mh_ark.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.BottomSheetBinding
import display.dpToPx
import listener.OnHideListener
import sheet.HideCallback
import support.TouchTarget

class MHBottomSheetView (context: Context, attrs: AttributeSet?) : FrameLayout (context, attrs) {

    val isShowing: Boolean get() = behavior.state != BottomSheetBehavior.STATE_HIDDEN

    var onHide: OnHideListener? = null

    private val binding = BottomSheetBinding.inflate(LayoutInflater.from(context), this, true)

    private val behavior = BottomSheetBehavior.from(binding.container)

    private var touchedView: TouchTarget? = null

    init {
        behavior.apply {
            // The sheet starts hidden. isHideable, set first, lets it take and return to the hidden
            // state.
            isHideable = true
            setState(BottomSheetBehavior.STATE_HIDDEN)
            J(context.dpToPx(300f).toInt())
            addBottomSheetCallback(HideCallback(this@MHBottomSheetView))
        }
    }

    /**
     * While the sheet is shown, every touch reaching this frame is consumed. The sheet hides only
     * on up or cancel, so a press outside dismisses it on release. When the sheet is hidden,
     * events go to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isShowing) {
            // While the sheet is shown, a touch on the outside area hides it
            event?.apply {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    touchedView = null
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                }
            }
            return true
        } else {
            return super.onTouchEvent(event)
        }
    }

    /**
     * Replaces all four paddings, so left, right and bottom are set to zero.
     */
    fun setTopPadding(padding: Int) {
        setPadding(0, padding, 0, 0)
    }

    /**
     * A view whose id matches the current child is not added again, even if it is a different
     * instance. Otherwise the old content is removed first.
     */
    fun setContentView(view: View) {
        val contentView = binding.container.getChildAt(0)
        if (contentView != null) {
            if (contentView.id == view.id) return
            binding.container.removeAllViews()
        }
        binding.container.addView(view)
    }
}
