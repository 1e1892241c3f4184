/*
 * Builds the reading toolbar: a card holding a page slider and five buttons, inflated from a
 * layout and held together in one AlbumInfo binding. Every child is looked up once when the view
 * is created, and a missing child aborts creation through missingView. Each button gets a
 * ReadPageClickListener with its own code, and the slider gets a SliderValueListener. Callers then
 * enable or disable the controls as a group, move the slider to a page and set the
 * ReadUtilListener.
 */
package com.zenrevo.mh_ark.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.slider.Slider
import com.zenrevo.mh_ark.R
import kotlin.math.max
import kotlin.math.min
import unnamed.AlbumInfo
import unnamed.ErrorReporter
import unnamed.ReadPageClickListener
import unnamed.ReadUtilListener
import unnamed.SliderValueListener
import unnamed.ViewFinder

class MHReadUtilView(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {

    private val binding: AlbumInfo

    @JvmField var onReadUtilListener: ReadUtilListener? = null

    /**
     * The slider and all five buttons are switched together, so none of them stays usable while
     * the others are disabled.
     */
    fun setControlsEnabled(enabled: Boolean) {
        binding.sixthChild.isEnabled = enabled
        binding.fourthChild.isEnabled = enabled
        binding.thirdChild.isEnabled = enabled
        binding.fifthChild.isEnabled = enabled
        binding.secondChild.isEnabled = enabled
        binding.firstChild.isEnabled = enabled
    }

    /**
     * 设置回调
     */
    fun setOnReadUtilListener(listener: ReadUtilListener) {
        onReadUtilListener = listener
    }

    fun setSliderValue(page: Float) {
        val slider = binding.sixthChild as Slider
        // Clamps the page into the slider's range before setting it. For example, with a range of
        // 1 to 20, a page of 25 gives 20 and a page of 0 gives 1.
        slider.value = min(max(slider.valueFrom, page), slider.valueTo)
    }

    @JvmField var controlsVisible = false

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_mh_read_util, this, false)
        addView(root)
        // Each lookup falls back to missingView, whose Nothing return type lets the result be
        // non-null. The view therefore cannot be created from a layout that lacks any of these six
        // children.
        val addBookmarkBt = ViewFinder.findChildViewById(root, R.id.add_bookmark_bt) as MaterialButton?
            ?: missingView(root, R.id.add_bookmark_bt)
        val childListBt = ViewFinder.findChildViewById(root, R.id.child_list_bt) as MaterialButton?
            ?: missingView(root, R.id.child_list_bt)
        val nextPageBt = ViewFinder.findChildViewById(root, R.id.next_page_bt) as MaterialButton?
            ?: missingView(root, R.id.next_page_bt)
        val prePageBt = ViewFinder.findChildViewById(root, R.id.pre_page_bt) as MaterialButton?
            ?: missingView(root, R.id.pre_page_bt)
        val settingBt = ViewFinder.findChildViewById(root, R.id.setting_bt) as MaterialButton?
            ?: missingView(root, R.id.setting_bt)
        val slider = ViewFinder.findChildViewById(root, R.id.slider) as Slider?
            ?: missingView(root, R.id.slider)
        binding = AlbumInfo(
            root as MaterialCardView,
            addBookmarkBt,
            childListBt,
            nextPageBt,
            prePageBt,
            settingBt,
            slider,
            5
        )
        // The listeners are set up last, after binding has been assigned.
        slider.addOnChangeListener(SliderValueListener(3, this))
        setupClickListeners()
    }

    /**
     * 布局中缺少必需的子视图时抛出异常
     */
    private fun missingView(root: View, id: Int): Nothing {
        // The report names the missing id by its resource name before the exception ends
        // construction.
        ErrorReporter.report("Missing required view with ID: " + root.resources.getResourceName(id))
        throw NullPointerException()
    }

    /**
     * 初始化点击事件
     */
    private fun setupClickListeners() {
        // 上一页按钮
        binding.fourthChild.setOnClickListener(
            ReadPageClickListener(
                this,
                0
            )
        )
        // 下一页按钮
        binding.thirdChild.setOnClickListener(
            ReadPageClickListener(
                this,
                1
            )
        )
        // 设置按钮
        binding.fifthChild.setOnClickListener(
            ReadPageClickListener(
                this,
                2
            )
        )
        // 子列表按钮
        binding.secondChild.setOnClickListener(
            ReadPageClickListener(
                this,
                3
            )
        )
        // 添加书签按钮
        binding.firstChild.setOnClickListener(
            ReadPageClickListener(
                this,
                4
            )
        )
    }
}
