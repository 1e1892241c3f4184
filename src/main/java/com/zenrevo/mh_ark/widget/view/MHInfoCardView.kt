/*
 * A MaterialCardView that inflates a header with title, icon and subtitle above a vertical list.
 * The views are looked up when binding is built. init then reads the title and icon from XML
 * attributes and applies them through setTitleStr and setTitleIcon, the same setters code can call
 * later. Adapter calls go straight to the inner RecyclerView.
 */
package com.zenrevo.mh_ark.widget.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.R
import unnamed.ErrorReporter
import unnamed.InfoCardBinding
import unnamed.ViewFinder

/**
 * 绘制信息卡片
 *
 */
class MHInfoCardView(context: Context, attrs: AttributeSet) : MaterialCardView(context, attrs) {

    /**
     * binding is declared before init, so it is built first, and init relies on that when it
     * writes to binding.
     */
    val binding: InfoCardBinding = run {
        val layoutView = LayoutInflater.from(context).inflate(R.layout.view_mh_info_card_view, this, false)
        addView(layoutView)

        // missingId tracks the lookup about to run, so the error message names whichever view is
        // absent.
        var missingId = R.id.list_v
        val list = ViewFinder.findChildView(layoutView, R.id.list_v) as RecyclerView?
        if (list != null) {
            missingId = R.id.subtitle_tv
            val subtitle = ViewFinder.findChildView(layoutView, R.id.subtitle_tv) as MaterialTextView?
            if (subtitle != null) {
                missingId = R.id.title_iv
                val titleIcon = ViewFinder.findChildView(layoutView, R.id.title_iv) as AppCompatImageView?
                if (titleIcon != null) {
                    missingId = R.id.title_tv
                    val title = ViewFinder.findChildView(layoutView, R.id.title_tv) as MaterialTextView?
                    if (title != null) {
                        return@run InfoCardBinding(
                            layoutView as ConstraintLayout, // 注意布局, 是一个ConstraintLayout
                            list,
                            subtitle,
                            titleIcon,
                            title,
                        )
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: " + layoutView.resources.getResourceName(missingId))
        throw NullPointerException()
    }
    init {
        // 获取自定义属性
        val array = context.obtainStyledAttributes(attrs, R.styleable.MHInfoCardView)

        // 读取标题和图标
        val title = array.getString(/* index = */ 1)
        // Index 1 is read as the title and index 0 as the icon. A missing title comes back null
        // and a missing icon comes back 0.
        val titleIcon = array.getResourceId(
            /* index = */ 0, /* defValue = */ 0
        )
        array.recycle() // 使用后回收

        // 设置页面
        isClickable = true // 设置默认的点击效果
        // Without a title attribute setTitleStr is not called and the layout's own text stays.
        title?.also { setTitleStr(it) }
        // An icon id of 0 is passed as null, so the icon view is hidden with GONE.
        setTitleIcon(titleIcon.takeIf { it != 0 })
        binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * 设置列表的适配器
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        binding.list.adapter = adapter
    }

    /**
     * Reads the inner list's adapter, which is null until setAdapter sets one.
     */
    fun getAdapter(): RecyclerView.Adapter<*>? {
        return binding.list.adapter
    }

    /**
     * 设置副标题文本
     */
    fun setSubTitleStr(subTitle: String) {
        val subtitleView = binding.subtitle
        // An empty string hides the subtitle but leaves its previous text in place. A later
        // non-empty string shows it again with the new text.
        if (TextUtils.isEmpty(subTitle)) {
            subtitleView.visibility = GONE
        } else {
            subtitleView.visibility = VISIBLE
            subtitleView.text = subTitle
        }
    }

    /**
     * 设置标题icon
     */
    fun setTitleIcon(icon: Int?) {
        val iconView = binding.titleIcon
        if (icon == null) {
            iconView.visibility = GONE
        } else {
            iconView.visibility = VISIBLE
            iconView.setImageResource(icon)
        }
    }

    /**
     * 设置标题文本
     */
    fun setTitleStr(title: String) {
        binding.title.text = title
    }
}
