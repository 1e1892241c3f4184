/*
 * A FrameLayout that inflates a comic card and fills its cover, name and time line from either a
 * comic entry (bindComic) or a history record (bindHistory). The view lookups happen once, when
 * binding is built during construction, and both bind methods end with applyTabStyle. Click and
 * long-click listeners are passed to the inner card instead of this wrapper.
 */
package com.zenrevo.mh_ark.widget.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.widget.view.MHImageView.Companion.loadImage
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean
import unnamed.Attachment
import unnamed.ChapterFilter
import unnamed.ComicCover
import unnamed.ErrorReporter
import unnamed.BaseComicListener as ImageOptions
import unnamed.SizeType
import com.google.android.material.color.MaterialColors
import unnamed.TimeFormatter
import unnamed.title
import unnamed.ViewFinder
import unnamed.ViewModelLazy

/**
 * 组合控件结构
 */
class MHComicCard(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    companion object {
        const val DEFAULT_INDEX = 0
        private const val DEFAULT_STYLE = R.layout.view_comic_card
    }

    val binding: ViewModelLazy = run {
        // 注册布局
        val root = LayoutInflater.from(context).inflate(DEFAULT_STYLE, this, false)
        // The root is inflated with attachToRoot false and then added by hand. It gets layout
        // params from this FrameLayout and is added exactly once.
        addView(root)

        // missingId always holds the id of the lookup about to run, so when one returns null the
        // error names that view.
        var missingId = R.id.cover_iv
        val cover = ViewFinder.findChildView(root, R.id.cover_iv) as MHImageView?
        if (cover != null) {
            missingId = R.id.history_tv
            val history = ViewFinder.findChildView(root, R.id.history_tv) as TextView?
            if (history != null) {
                missingId = R.id.name_tv
                val name = ViewFinder.findChildView(root, R.id.name_tv) as MaterialTextView?
                if (name != null) {
                    // 根布局本身就是卡片
                    val card = root as MaterialCardView
                    // The root is passed twice because it serves as both root and card. The
                    // layout's root must therefore be a MaterialCardView, or the cast above throws
                    // ClassCastException.
                    return@run ViewModelLazy(card, cover, history, name, card, 12)
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: " + root.resources.getResourceName(missingId))
        throw NullPointerException()
    }

    /**
     * 绑定漫画数据
     */
    fun bindComic(
        albumInfo: ComicCover,
        info: Attachment,
        options: ImageOptions? = null,
        settings: MHTabShowTypeBean? = null,
    ) {
        binding.apply {
            // 加载图片
            cover.loadImage(albumInfo, info.image, options = options)

            // 设置名称
            name.text = info.title()
            // 设置记录
            history.text = TimeFormatter.formatTime(
                root.context, info.date
            )
            // 设置卡片的样式
            applyTabStyle(settings)
        }
    }

    /**
     * 绑定历史记录
     */
    fun bindHistory(albumInfo: ComicCover, info: ChapterFilter?, options: ImageOptions? = null, settings: MHTabShowTypeBean? = null) {
        binding.apply {
            cover.loadImage(albumInfo, options = options)
            // 设置名称
            name.text = albumInfo.name
            // 设置记录
            history.text =
                info?.let {
                    // With no chapter record the time line falls back to the no_history string, so
                    // a reused card never keeps the previous time.
                    TimeFormatter.formatTime(
                        root.context, it.date
                    )
                } ?: root.context.resources.getString(
                    R.string.no_history
                )


            // 设置卡片的样式
            applyTabStyle(settings)
        }
    }

    /**
     * 设置卡片样式
     */
    fun applyTabStyle(settings: MHTabShowTypeBean?) {
        // A null settings object leaves background and text size as they were, which on a reused
        // card means the style of the previous bind.
        settings?.also {
            val cardView = binding.root
            // 设置卡片的背景
            cardView.setCardBackgroundColor(
                if (it.isShowCardBackground) {
                    // 如果需要显示背景
                    MaterialColors.getColor(
                        cardView.context, R.attr.colorSurfaceContainerHighest, 0
                    )
                } else {
                    // 0 is a fully transparent color, so the card has no background fill.
                    // MaterialColors.getColor above also falls back to 0 when the theme lacks the
                    // attribute.
                    0
                }
            )

            // 设置卡片的名称的字体大小
            binding.name.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, when (it.comicNameSize) {
                    // The dimens are pixel sizes, hence COMPLEX_UNIT_PX. The when has no else
                    // branch, so every SizeType value must map to a dimen here.
                    SizeType.SMALL -> {
                        // small
                        resources.getDimensionPixelSize(
                            R.dimen.comic_name_size_small
                        )
                    }

                    SizeType.MEDIUM -> {
                        resources.getDimensionPixelSize(
                            R.dimen.comic_name_size_medium
                        )
                    }

                    SizeType.LARGE -> {
                        resources.getDimensionPixelSize(
                            R.dimen.comic_name_size_large
                        )
                    }
                }.toFloat()
            )
        }
    }

    /**
     * 设置点击事件
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        binding.card.setOnClickListener(l)
    }

    /**
     * 设置长按事件
     */
    override fun setOnLongClickListener(l: View.OnLongClickListener?) {
        binding.card.setOnLongClickListener(l)
    }
}
