/*
 * A FrameLayout holding a cover image and a loading indicator, plus a loadImage extension that
 * starts a cover load for it. loadImage puts the view into its loading state and calls
 * ImageCache.prepare on the cover. It then launches the load in ImageCache's scope and tags the
 * cover with the job and its start time. setLoading switches which of the two child views is
 * shown, and the cover and loading extension properties read them back from the binding.
 */
package com.zenrevo.mh_ark.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.loadingindicator.LoadingIndicator
import com.zenrevo.mh_ark.R
import kotlinx.coroutines.launch
import unnamed.ComicCover
import unnamed.DefaultAction

import unnamed.ErrorReporter
import unnamed.ImageCache
import kotlinx.coroutines.Dispatchers
import unnamed.ImageLoadTag
import coil.Coil
import unnamed.BaseComicListener as ImageOptions
import unnamed.LayoutBinding
import unnamed.LoadCallback
import unnamed.MHBaseImageBean
import unnamed.ViewFinder

/**
 * 控件合并写法
 */
class MHImageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_STYLE = R.layout.view_mh_image

        /**
         * 加载图片
         */
        fun MHImageView.loadImage(
            comic: ComicCover, albumInfo: MHBaseImageBean? = null, detail: (() -> Any?)? = null, options: ImageOptions? = null
        ) {
            val loader = Coil.imageLoader(context)
            val transform = DefaultAction(23)
            // setLoading also calls ImageCache.prepare on the cover, so prepare runs twice for
            // every loadImage call.
            setLoading(true)
            val cover = binding.cover
            val onFinished = LoadCallback(24, this)
            // 取消封面上未完成的加载
            ImageCache.prepare(cover)
            // The same timestamp goes both to the load and into the tag set below, tying that tag
            // to this launch.
            val currentTimeMillis = System.currentTimeMillis()
            // The load runs in ImageCache.scope on Dispatchers.IO, so it continues
            // after this function returns.
            val job = ImageCache.scope.launch(Dispatchers.IO) {
                ImageCache.load(
                    comic, options, albumInfo, cover, detail, transform, loader, currentTimeMillis, onFinished
                )
            }
            // 记录当前的加载任务
            cover.setTag(1012878903, ImageLoadTag(job, currentTimeMillis))
        }
    }

    // 视图绑定类对象
    val binding: LayoutBinding = run {
        // 注册布局
        val layoutView = LayoutInflater.from(context).inflate(DEFAULT_STYLE, this, false)
        addView(layoutView)

        // missingId names the lookup about to run, so a null result reports that id.
        var missingId = R.id.v_cover_iv
        val cover = ViewFinder.findChildView(layoutView, R.id.v_cover_iv) as ShapeableImageView?
        if (cover != null) {
            missingId = R.id.v_loading_v
            val loading = ViewFinder.findChildView(layoutView, R.id.v_loading_v) as LoadingIndicator?
            if (loading != null) {
                return@run LayoutBinding(
                    layoutView as ConstraintLayout, // 注意布局, 是一个ConstraintLayout
                    cover,
                    loading,
                    1,
                )
            }
        }
        // Reached only when one of the two lookups fails, and the throw after fail stops
        // construction.
        ErrorReporter.fail("Missing required view with ID: " + layoutView.resources.getResourceName(missingId))
        throw NullPointerException()
    }

    /**
     * 切换加载状态
     */
    fun setLoading(loading: Boolean) {
        ImageCache.prepare(binding.cover)
        // INVISIBLE, unlike GONE, keeps the cover's space in the layout while the indicator is
        // shown.
        binding.cover.visibility = if (!loading) {
            VISIBLE
        } else {
            INVISIBLE
        }
        binding.loading.visibility = if (loading) {
            VISIBLE
        } else {
            GONE
        }
    }
}

/** The views of [MHImageView.binding] (LayoutBinding kind 1). */
val LayoutBinding.cover: ShapeableImageView get() = primaryView as ShapeableImageView
val LayoutBinding.loading: LoadingIndicator get() = secondaryView as LoadingIndicator
