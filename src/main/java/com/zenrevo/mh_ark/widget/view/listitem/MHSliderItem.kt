/*
 * Wraps an inflated row layout holding a Material Slider plus title and summary text views, and
 * exposes the slider's range, step and value and both texts as properties. The constructor binds
 * the three child views, then applies styled attributes through those same properties, so the
 * range is set before the value. The change listener is attached only while the view is in a
 * window, and each change passes through the value setter before reaching onSliderCallback.
 */
package com.zenrevo.mh_ark.widget.view.listitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.slider.Slider
import com.zenrevo.mh_ark.R
import unnamed.ErrorReporter
import unnamed.ProgressCallback
import unnamed.SliderItemBinding
import unnamed.StyleableAttrs
import unnamed.ViewFinder

class MHSliderItem(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, android.R.attr.preferenceStyle, 0) {

    private val binding: SliderItemBinding

    /**
     * The ignored third argument is the from-user flag, so onSliderCallback fires for programmatic
     * changes as well as drags, but only while the listener is attached.
     */
    private val sliderChangeListener = Slider.OnChangeListener { _, value, _ ->
        this.value = value
        onSliderCallback?.invoke(value)
    }

    var onSliderCallback: ProgressCallback? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.preference_widget_slider, this, false)
        
        addView(view)
        binding = run {
            // missingId is set before each lookup, so when a lookup returns null it names that
            // view in the error message; the order is slider, then summary, then title.
            var missingId = R.id.slider_view
            val slider = ViewFinder.findChildViewById(view, R.id.slider_view) as Slider?
            if (slider != null) {
                missingId = android.R.id.summary
                val summaryView = ViewFinder.findChildViewById(view, android.R.id.summary) as TextView?
                if (summaryView != null) {
                    missingId = android.R.id.title
                    val titleView = ViewFinder.findChildViewById(view, android.R.id.title) as TextView?
                    if (titleView != null) {
                        return@run SliderItemBinding(view as ConstraintLayout, slider, summaryView, titleView, 21)
                    }
                }
            }
            ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            // Reached only when a lookup failed; the throw keeps init from continuing without a
            // binding.
            throw NullPointerException()
        }

        // Indices into the slider item's styleable attribute array
        context.obtainStyledAttributes(attrs, StyleableAttrs.sliderItem).apply {
            valueFrom = getFloat(1, 0.0f)
            valueTo = getFloat(0, 1.0f)
            // This is read after valueFrom and valueTo, so the setter checks it against the new
            // range. With no attribute, the value starts at valueFrom.
            value = getFloat(3, valueFrom)
            stepSize = getFloat(2, 0.1f)
            title = getString(5)
            summary = getString(4)
            recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (binding.slider as Slider).addOnChangeListener(sliderChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (binding.slider as Slider).clearOnChangeListeners()
    }

    var value: Float
        get() = (binding.slider as Slider).value
        set(value) {
            val valueFrom = valueFrom
            val valueTo = valueTo
            (binding.slider as Slider).value = if (value <= valueTo && valueFrom <= value) {
                value
            } else {
                this.valueFrom
            }
        }

    var valueFrom: Float
        get() = (binding.slider as Slider).valueFrom
        set(value) {
            (binding.slider as Slider).valueFrom = value
        }

    var valueTo: Float
        get() = (binding.slider as Slider).valueTo
        set(value) {
            (binding.slider as Slider).valueTo = value
        }

    var stepSize: Float
        get() = (binding.slider as Slider).stepSize
        set(value) {
            (binding.slider as Slider).stepSize = value
        }

    var title: CharSequence?
        get() = (binding.title as TextView).text
        set(value) {
            (binding.title as TextView).text = value
        }

    var summary: CharSequence?
        get() = (binding.summary as TextView).text
        set(value) {
            // Null, empty or whitespace-only text hides the summary view without changing its
            // stored text.
            if (value != null && !value.isBlank()) {
                (binding.summary as TextView).text = value
                (binding.summary as TextView).visibility = View.VISIBLE
            } else {
                (binding.summary as TextView).visibility = View.GONE
            }
        }
}
