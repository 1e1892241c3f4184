/*
 * Wraps an inflated row with a title, a summary and a MaterialSwitch, and exposes the texts and
 * the checked state as properties. The constructor binds the three child views, failing if any is
 * absent, then applies the title and summary from styled attributes. While the view is attached, a
 * click anywhere on the row root toggles the switch and reports the new state to
 * onCheckedChangeCallback. Setting the state in code does not call that callback.
 */
package com.zenrevo.mh_ark.widget.view.listitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.R
import unnamed.ErrorReporter
import unnamed.ProgressCallback
import unnamed.StyleableAttrs
import unnamed.SwitchItemBinding
import unnamed.ViewFinder

class MHSwitchItem(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, android.R.attr.preferenceStyle, 0) {

    private val binding: SwitchItemBinding

    val onClickListener: View.OnClickListener = View.OnClickListener {
        val switchView = binding.switch as MaterialSwitch
        // isChecked is read back after the flip, so the callback receives the new state: when
        // false becomes true, true is passed.
        switchView.isChecked = !switchView.isChecked
        onCheckedChangeCallback?.invoke(switchView.isChecked)
    }

    var onCheckedChangeCallback: ProgressCallback? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_switch_item, this, false)
        addView(view)
        binding = run {
            // Lookups run summary, then switch, then title, and missingId names whichever one
            // returned null.
            var missingId = R.id.summary_tv
            val summaryView = ViewFinder.findChildViewById(view, R.id.summary_tv) as MaterialTextView?
            if (summaryView != null) {
                missingId = R.id.switch_v
                val switchView = ViewFinder.findChildViewById(view, R.id.switch_v) as MaterialSwitch?
                if (switchView != null) {
                    missingId = R.id.title_tv
                    val titleView = ViewFinder.findChildViewById(view, R.id.title_tv) as MaterialTextView?
                    if (titleView != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        return@run SwitchItemBinding(view as ConstraintLayout, summaryView, switchView, titleView)
                    }
                }
            }
            ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            throw NullPointerException()
        }

        // Indices into the switch item's styleable attribute array
        context.obtainStyledAttributes(attrs, StyleableAttrs.switchItem).apply {
            title = getString(1)
            summary = getString(0)
            recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (binding.root as ConstraintLayout).setOnClickListener(onClickListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (binding.root as ConstraintLayout).setOnClickListener(null)
    }

    fun setChecked(value: Boolean) {
        (binding.switch as MaterialSwitch).isChecked = value
    }

    /** The switch's state (WarehouseManagerFragment); setting it is [setChecked]. */
    var isChecked: Boolean
        get() = (binding.switch as MaterialSwitch).isChecked
        /**
         * Renames the JVM setter so it does not clash with setChecked(Boolean), which has the same
         * JVM signature.
         */
        @JvmName("setCheckedState")
        set(value) = setChecked(value)

    var title: CharSequence?
        get() = (binding.title as MaterialTextView).text
        set(value) {
            (binding.title as MaterialTextView).text = value
        }

    var summary: CharSequence?
        get() = (binding.summary as MaterialTextView).text
        set(value) {
            // Blank or null text hides the summary but keeps its previous text for the getter.
            if (value != null && !value.isBlank()) {
                (binding.summary as MaterialTextView).text = value
                (binding.summary as MaterialTextView).visibility = View.VISIBLE
            } else {
                (binding.summary as MaterialTextView).visibility = View.GONE
            }
        }
}
