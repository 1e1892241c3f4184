package com.zenrevo.mh_ark.ui.fragment.comic

import android.content.res.Configuration
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.ComicActivity
import com.zenrevo.mhview.MHView
import com.zenrevo.mhview.databean.other.MHFileChildBean
import kotlinx.coroutines.launch
import unnamed.AddBookmarkConfirm
import unnamed.BaseFragment
import unnamed.CallbackDispatcher
import unnamed.LambdaHandler
import unnamed.MhHelper
import unnamed.PageListUpdateAction
import unnamed.ReadBinding
import unnamed.ReadMHListener
import unnamed.ReadPagingState
import unnamed.ReadTouchEventListener
import unnamed.ReadUtilListenerImpl
import unnamed.ReaderViewModel
import unnamed.ToastHelper

/**
 * The reader page of ComicActivity (navigation destination readFragment): hosts MHView, which loads
 * the current chapter of the activity's ReaderViewModel through MHView.loadComicPages
 * (PageListUpdateAction takes the pages, LambdaHandler 3 says where the window starts), shows the
 * page number, and the menu (tool bar, read controls, lock) that a centre tap toggles. Page turns
 * past a chapter's first or last page open the previous or next chapter (onPageEdge). Written from
 * its callers: MHView, ReadPageClickListener, SliderValueListener 3, PageListUpdateAction,
 * LambdaHandler, FetchBookAndAddSuspend, DeleteTask 20 and CallbackDispatcher 14 and 20.
 */
class ReadFragment : BaseFragment<ReadBinding>() {

    /** The log tag (PageListUpdateAction). */
    @JvmField
    val tag = "ReadFragment"

    private val readViewModelLazy by activityViewModels<ReaderViewModel>(extrasProducer = {
        requireActivity().defaultViewModelCreationExtras
    })

    /** The comic's view model, shared with ComicActivity and DetailFragment. */
    val readViewModel: ReaderViewModel
        get() = readViewModelLazy

    fun getReaderViewModel(): ReaderViewModel = readViewModel

    /** The pages of the chapter shown and the engine's progress. */
    val pageViewModel: ReadPagingState by viewModels()

    fun getPagingState(): ReadPagingState = pageViewModel

    /** True while the menu is shown. */
    @JvmField
    var isMenuShown = false

    /** The smallest bottom margin of the read controls (LambdaHandler 2, with the insets). */
    @JvmField
    val lazyDispatchValue: Lazy<Int> = lazy { 0 }

    /** The add-bookmark button's action (ReadPageClickListener's default case). */
    @JvmField
    val action = Runnable { addBookmark() }

    /** Back closes the menu first, else leaves the comic (backPressEvent); the "detail" item turns it off (CallbackDispatcher 14). */
    @JvmField
    val backPressCallback = lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isMenuShown) setMenu(false) else readViewModel.backPressEvent.value = true
            }
        }
    }

    fun viewOwner(): LifecycleOwner = viewLifecycleOwner

    fun showToast(resId: Int) {
        ToastHelper.showToast(this, resId)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReadBinding =
        ReadBinding.inflate(inflater, container)

    override suspend fun setupSuspend() {
        val binding = binding
        val mhView = binding.mhView
        viewLifecycleOwner.lifecycle.addObserver(mhView)
        mhView.setOnMHListener(ReadMHListener(this))
        mhView.setOnMHTouchEventListener(ReadTouchEventListener(this, binding))
        binding.bottomView.setOnReadUtilListener(ReadUtilListenerImpl(this, this))
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        binding.lockButton.setOnClickListener {
            val locked = binding.lockButton.isChecked
            binding.lockButton.setIconResource(if (locked) R.drawable.ic_lock else R.drawable.ic_lock_open)
            if (locked) setMenu(false)
        }
        binding.toolbar.inflateMenu(R.menu.read_bar)
        binding.toolbar.setOnMenuItemClickListener(CallbackDispatcher(14, this))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback.value)
        (requireActivity() as ComicActivity).keyInterceptor = { keyInterceptor(it, null) }
    }

    override suspend fun observeViewModel() {
        val owner = viewLifecycleOwner
        pageViewModel.progress.observe(owner) { (page, _) ->
            val total = pageViewModel.range(false).let { it.second - it.first }
            binding.readPageView.binding.pageTv.text = "$page/$total"
            if (total > 1) {
                val slider = binding.bottomView.findViewById<com.google.android.material.slider.Slider>(R.id.slider)
                slider?.valueTo = total.toFloat()
                binding.bottomView.setSliderValue(page.toFloat())
            }
        }
        readViewModel.configLive.observe(owner) { config ->
            val mhView = binding.mhView
            val light = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
            MHView.applyConfigBean(mhView, readViewModel.callback, config, light)
            if (config.isStartReadShowClickFlipTip && pageViewModel.chapterKey == null) {
                binding.clickFlipTip.visibility = View.VISIBLE
            }
            mhView.post {
                MHView.applyConfigBean(mhView, readViewModel.callback, config, light)
                MHView.runAfterLayout(mhView)
            }
            // The first config may come after the chapter index: the chapter loads once both are there.
            if (pageViewModel.chapterKey == null) loadChapter()
        }
        // Each chapter change (the view model's index: the first load, a chapter edge, the chapter
        // sheet) loads that chapter.
        readViewModel.indexLive.observe(owner) { loadChapter() }
    }

    /**
     * Loads the view model's current chapter into MHView: at the saved position when it is in
     * this chapter, else at its start (or its end when paging backward). With [entryPage], the
     * loaded pages stay and the engine is moved to that page of the list, in another of the
     * chapter's own chapters (onPageEdge).
     */
    fun loadChapter(entryPage: Int? = null) {
        val chapter = readViewModel.getCurrentChapter() ?: return
        val warehouse = readViewModel.readInfo ?: return
        val config = readViewModel.configLive.value ?: return
        val binding = binding
        val progress = readViewModel.progressLive.value
        val saved = entryPage == null && progress != null && progress.childId == chapter.id
        // Paging backward into a chapter starts at its last page (the locator clamps the index).
        val index = entryPage ?: if (saved) progress!!.page else if (pageViewModel.isBackward) Int.MAX_VALUE else 0
        val offset = if (saved) progress!!.startLoc else 0
        if (!saved && entryPage == null) readViewModel.updatePlayback(chapter, 0, 0)
        viewLifecycleOwner.lifecycleScope.launch {
            binding.touchLock.isEnabled = false
            binding.mhView.loadComicPages(
                viewLifecycleOwner.lifecycleScope, chapter, warehouse, index, offset, false, false,
                !pageViewModel.isBackward, config, entryPage == null,
                PageListUpdateAction(this@ReadFragment, binding, chapter),
                LambdaHandler(this@ReadFragment, 3, chapter),
                { showToast(R.string.file_open_error) }
            )
            binding.touchLock.isEnabled = true
        }
    }

    /** Shows or hides the menu: tool bar, read controls and lock button. */
    fun setMenu(show: Boolean) {
        if (view == null) return
        if (show && binding.lockButton.isChecked) {
            binding.lockButton.visibility = View.VISIBLE
            return
        }
        isMenuShown = show
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.controlPanel.visibility = visibility
        binding.bottomView.visibility = visibility
        binding.lockButton.visibility = visibility
        binding.mhView.setUIShow(show)
    }

    /** Volume keys turn pages when the reading config says so (ComicActivity.onKeyDown). */
    fun keyInterceptor(keyCode: Int, event: KeyEvent?): Boolean =
        view != null && binding.mhView.handleVolumeKey(keyCode)

    private fun addBookmark() {
        val state = pageViewModel
        val page = state.progress.value ?: return
        val index = state.toListIndex(page.first - 1, false)
        val bean = state.pages.getOrNull(index) ?: return showToast(R.string.add_error)
        val chapter = readViewModel.getCurrentChapter() ?: return
        MhHelper.showConfirmDialog(
            requireContext(),
            resources.getString(R.string.add_bookmark),
            resources.getString(R.string.add_bookmark_message),
            getString(R.string.dialog_positive), null, null, null, null,
            AddBookmarkConfirm(this, chapter.id, index, page.second, bean),
            1016
        )
    }

    companion object {
        @JvmStatic
        fun showMenu(fragment: ReadFragment, show: Boolean, flags: Int) = fragment.setMenu(show)

        @JvmStatic
        fun `setMenuVisible$default`(fragment: ReadFragment, show: Boolean, flags: Int) = fragment.setMenu(show)

        @JvmStatic
        fun setUiVisible(fragment: ReadFragment, show: Boolean, flags: Int) = fragment.setMenu(show)

        /** One page forward (1) or back (-1); past the chapter's first or last page, onPageEdge. */
        @JvmStatic
        fun turnPage(fragment: ReadFragment, direction: Int) {
            val page = fragment.pageViewModel.progress.value?.first ?: return
            val total = fragment.pageViewModel.range(false).let { it.second - it.first }
            val target = page - 1 + direction
            if (target < 0 || target >= total) {
                onPageEdge(fragment, direction)
                return
            }
            MHView.scrollToPage(fragment.binding.mhView, target, 0)
        }

        /** Goes to [page] (1-based) of the chapter (the read controls' slider). */
        @JvmStatic
        fun goToPage(fragment: ReadFragment, page: Int) {
            MHView.scrollToPage(fragment.binding.mhView, page - 1, 0)
        }

        /**
         * Shows the next (1) or previous (-1) of the chapter's own chapters, else opens the next or
         * previous chapter, at its start or its end.
         */
        @JvmStatic
        fun onPageEdge(fragment: ReadFragment, direction: Int) {
            val step = if (direction == -1) -1 else 1
            val state = fragment.pageViewModel
            val entry = state.chapters.getOrNull(state.currentIndex + step) as MHFileChildBean?
            if (entry != null) {
                state.isBackward = direction == -1
                fragment.loadChapter(if (direction == -1) entry.endIndex - 1 else entry.startIndex)
                return
            }
            val viewModel = fragment.readViewModel
            val target = viewModel.getCurrentIndex() + step
            if (target < 0 || target >= viewModel.getChapters().size) {
                fragment.showToast(R.string.read3_no_chapter)
                return
            }
            fragment.pageViewModel.isBackward = direction == -1
            viewModel.setCurrentIndex(target)
        }
    }
}
