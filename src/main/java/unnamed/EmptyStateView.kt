/*
 * Provides an abstract FrameLayout that inflates an empty-state layout with a text view and a
 * Lottie animation. Subclasses choose the animation and a maximum height in dp. The constructor
 * binds the layout, throwing a NullPointerException that names any missing ID, and then hands the
 * animation view to setLottieAnimation. Measuring caps the content height, and layout places the
 * content inside the taller view.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.R

abstract class EmptyStateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: LayoutBinding

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_mh_empty, this, false)
        addView(rootView)

        val emptyText = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.v_empty_tv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.v_empty_tv)
            )
        val emptyAnimation = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.v_empty_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.v_empty_view)
            )
        binding = LayoutBinding(rootView as ConstraintLayout, emptyText, emptyAnimation, 0)

        setLottieAnimation(lottieView)
    }

    private val lottieView: LottieAnimationView get() = binding.secondaryView as LottieAnimationView

    fun setVerticalMargins(top: Int, bottom: Int) {
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        // Whether or not the margins changed, the params are assigned back, and that assignment
        // makes the view request a new layout.
        if (layoutParams.topMargin != top || layoutParams.bottomMargin != bottom) {
            layoutParams.topMargin = top
            layoutParams.bottomMargin = bottom
        }
        this.layoutParams = layoutParams
    }

    fun setLoading(active: Boolean, animate: Boolean) {
        val view = lottieView
        // Stopping cancels a running animation and jumps it to its last frame. Starting plays the
        // animation only when animate is true.
        if (!active) {
            if (view.isAnimating) {
                view.cancelAnimation()
                view.setProgress(1.0f)
            }
        } else if (animate) {
            view.playAnimation()
        }
        // Switches between VISIBLE and GONE only when visibility disagrees with active, so an
        // INVISIBLE view stays INVISIBLE when deactivated.
        if ((visibility == View.VISIBLE) != active) {
            visibility = if (active) View.VISIBLE else View.GONE
        }
    }

    abstract fun setLottieAnimation(view: LottieAnimationView)

    /**
     * Example: a view 900 px tall with content 600 px tall places the content 100 px from the top,
     * and content taller than the view gets 0.
     */
    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Places the content a third of the way down the free space
        val topMargin = ((measuredHeight - binding.root.measuredHeight) / 3).coerceAtLeast(0)
        binding.root.layout(0, topMargin, measuredWidth, topMargin + binding.root.measuredHeight)
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec)
        // The content gets exactly the parent width and at most maxHeightDp in pixels, while the
        // view reports the full parent height and leaves the gap to onLayout.
        val maxHeight = parentHeight.coerceAtMost(com.google.android.material.internal.ViewUtils.dpToPx(context, maxHeightDp.toInt()).toInt())

        binding.root.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        )

        setMeasuredDimension(width, parentHeight)
    }

    fun setEmptyText(text: String) {
        val tvEmpty = binding.primaryView as MaterialTextView
        // An empty string hides the text view, and any other text shows it.
        tvEmpty.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        tvEmpty.text = text
    }

    abstract val maxHeightDp: Float

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
