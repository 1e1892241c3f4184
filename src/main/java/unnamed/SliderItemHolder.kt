/*
 * Shows a Material slider inside a list row. The constructor inflates item_md_slider into the
 * row's container, and binding copies the item's slider range, value and step onto it. User
 * changes reach the row callback through dispatchClick. setListening attaches or strips the two
 * listeners, and updateLayout gives the slider a top margin only when the title is shown.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import com.google.android.material.listitem.ListItemLayout
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.R

class SliderItemHolder(lh: ListItemBinding, scope: Function2<View, Int, Unit>?) :
    BaseListItem(lh, scope) {

    // 监听器
    val scope = scope
    /** Hands the slider to the row's callback when the user lets go of it. */
    val touchListener = object : Slider.OnSliderTouchListener {
        override fun onStartTrackingTouch(slider: Slider) {}

        override fun onStopTrackingTouch(slider: Slider) {
            dispatchClick(slider)
        }
    }
    /** Changes from the keyboard or accessibility (not a drag) are handed on at once. */
    val changeListener = Slider.OnChangeListener { slider, _, fromUser ->
        if (fromUser && !isBinding && !slider.isPressed) {
            // The isPressed check leaves drag changes to onStopTrackingTouch, so a drag is
            // dispatched once on release rather than at every step.
            dispatchClick(slider)
        }
    }

    // 视图绑定
    val binding: ViewBindingHolder

    // 初始化
    init {
        val container = lh.container as FrameLayout
        container.visibility = View.VISIBLE
        val view = LayoutInflater.from((lh.root as ListItemLayout).context)
            .inflate(R.layout.item_md_slider, container, false)
        // 添加到容器
        container.addView(view)
        // The inflated root must itself be a Slider or this cast throws; the other methods cast
        // binding.content back to Slider.
        val slider = view as Slider
        binding = ViewBindingHolder(slider, 6, slider)
    }

    // 更新 UI
    override fun updateLayout(kg: MenuItem2) {
        super.updateLayout(kg)
        val layout = layoutBinding
        val title = layout.title as MaterialTextView

        // 判断标题是否显示来调整下间距
        val offset = if (title.visibility != View.VISIBLE) {
            // With the title hidden the slider sits flush at the top; with it visible the slider
            // gets padding_medium as its top margin.
            0
        } else {
            // 顶部外边距
            (layout.root as ListItemLayout).context.resources.getDimensionPixelSize(R.dimen.padding_medium)
        }
        // 更新 UI
        val slider: View = binding.content as Slider
        val lp1 = slider.layoutParams as MarginLayoutParams
        lp1.topMargin = offset
        // Reassigning layoutParams makes the view request a new layout so the changed margin takes
        // effect.
        slider.layoutParams = lp1
    }

    override fun bindPayload(obj: Any?) {
        bind(obj as MenuItem2)
    }

    override fun setListening(enabled: Boolean) {
        val s = binding.content as Slider
        if (enabled) {
            s.addOnSliderTouchListener(this.touchListener)
            s.addOnChangeListener(this.changeListener)
        } else {
            // Clearing drops every touch and change listener on the slider, not only the two added
            // above.
            s.clearOnSliderTouchListeners()
            s.clearOnChangeListeners()
        }
    }

    override fun bindDetails(kg: MenuItem2) {
        super.bindDetails(kg)
        // 获取滑块
        val data = kg.sliderConfig()
        // Without a slider config, the slider keeps whatever range, value and step it already had.
        if (data != null) {
            val v_sli = binding.content as Slider
            // 更新数据
            v_sli.valueFrom = data.valueFrom
            v_sli.valueTo = data.valueTo
            v_sli.value = data.value
            // 处理步进
            v_sli.stepSize = data.stepSize
        }
    }
}
