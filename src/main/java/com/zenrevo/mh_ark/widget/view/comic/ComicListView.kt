/*
 * Wraps the comic_list layout: a BaseComicListView plus an empty-state group with a Lottie
 * animation and text. The init block finds all four views and throws NullPointerException if any
 * is missing. It then registers a ComicEventListener built around this view. The empty or loading
 * UI reacts only when both isReady and canShowEmptyUI are true. clearSelection and selected work
 * directly on the inner list's adapter.
 */
package com.zenrevo.mh_ark.widget.view.comic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import unnamed.ComicListBinding
import com.airbnb.lottie.LottieAnimationView
import com.zenrevo.mh_ark.R
import unnamed.ComicEventListener
import unnamed.ViewFinder

class ComicListView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: ComicListBinding

    /**
     * Nothing here sets this to true. Until a caller does, setLoadingVisible returns without
     * changing anything.
     */
    var isReady: Boolean = false
    private var canShowEmptyUI: Boolean = false

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.comic_list, this, false)
        addView(view)
        val comicList = ViewFinder.findChildViewById(view, R.id.comic_list) as BaseComicListView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.comic_list))
        val group = ViewFinder.findChildViewById(view, R.id.empty_group) as Group?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.empty_group))
        val loadingView = ViewFinder.findChildViewById(view, R.id.empty_lottie) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.empty_lottie))
        val emptyText = ViewFinder.findChildViewById(view, R.id.empty_text) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.empty_text))
        binding = ComicListBinding(view as ConstraintLayout, comicList, group, loadingView, emptyText, 6)

        comicList.apply {
            val handler = ComicEventListener(10, this@ComicListView)
            setOnEventListener(handler)
        }
    }

    fun setLoadingVisible(visible: Boolean) {
        if (!isReady) return
        if (!canShowEmptyUI) return
        // The animation is started or cancelled on every passing call, even if the group's
        // visibility stays the same.
        val loadingView: LottieAnimationView = binding.loadingView as LottieAnimationView
        if (visible) {
            loadingView.playAnimation()
        } else {
            loadingView.cancelAnimation()
        }
        val group = binding.group as Group
        // True only when the group's current visibility differs from the request. Example:
        // visible=false while the group is shown gives true, so the group becomes GONE. A repeat
        // call gives false and leaves the group alone.
        val isChanged: Boolean = if (visible) group.isVisible == false else group.isVisible == true
        if (isChanged) {
            group.visibility = if (visible) VISIBLE else GONE
        }
    }

    fun clearSelection(notify: Boolean) {
        val adapter = (binding.comicList as BaseComicListView).comicAdapter
        // The adapter's own collection is emptied in place, so the size is captured first to
        // decide whether listeners need telling.
        val selection = adapter.selectedItems
        val selectionCount: Int = selection.size
        selection.clear()
        // When the selection was already empty, no count callback fires and no refresh happens,
        // whatever notify says.
        if (selectionCount > 0) {
            adapter.apply {
                onSelectionCountChanged?.invoke(0)
                if (notify) refresh()
            }
        }
    }

    val selected: List<Pair<Long, String>>
        get() = (binding.comicList as BaseComicListView).selected

    fun setCanShowEmptyUI(canShow: Boolean) {
        // Hiding must happen while canShowEmptyUI still holds its old value. Once it is false,
        // setLoadingVisible returns early and would leave the animation and group showing.
        if (!canShow) setLoadingVisible(false)
        canShowEmptyUI = canShow
    }

    fun setComicListNestedScrollingEnabled(isEnable: Boolean) {
        (binding.comicList as BaseComicListView).isNestedScrollingEnabled = isEnable
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
