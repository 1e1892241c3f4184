package com.zenrevo.mh_ark.ui.fragment.comic

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.zenrevo.mh_ark.widget.view.MHImageView.Companion.loadImage
import unnamed.ActionDispatcher
import unnamed.ActionHandler
import unnamed.BaseFragment
import unnamed.ChildClickCallback
import unnamed.DetailBinding
import unnamed.ItemAdapter
import unnamed.ReadBackgroundType
import unnamed.ReaderViewModel

/**
 * The comic's detail page, the start of ComicActivity's navigation graph (detailFragment): the
 * cover and name, the chapters with the current one marked, and the loading state while
 * ReaderViewModel.prepare runs. A chapter tap or the read button opens the reader
 * (action_detailFragment_to_readFragment) at that chapter; with "skip comic detail" on
 * (RequestBean2.autoPlay) the reader opens as soon as the chapters are loaded. Written from its
 * callers: DetailFragmentAction (the placeholder's providers), ResultHandler 0 (the Lottie loading
 * drawable), ActionDispatcher 4 and ActionHandler 3 (the chapter window and its taps), SwitchTask 5
 * and DeleteTask 3, DispatchLambda 25 (createState).
 */
class DetailFragment : BaseFragment<DetailBinding>() {

    /** The cover placeholder's loading animation (ResultHandler 0; DetailFragmentAction 0). */
    @JvmField
    var loadingAnimator: Drawable? = null

    /** The placeholder's background, after the comic's reading config (DetailFragmentAction 1). */
    @JvmField
    var displayMode: ReadBackgroundType = ReadBackgroundType.DEFAULT

    /** Up to this many chapters are listed whole; more show a window around the current one (ActionDispatcher 4). */
    @JvmField
    var spanCount = 3

    private val viewModelLazy by activityViewModels<ReaderViewModel>(extrasProducer = { createState() })

    fun getViewModel(): ReaderViewModel = viewModelLazy

    /** The activity's creation extras, which hold its "request_bean" (the view model's lazy, DispatchLambda 25). */
    fun createState(): CreationExtras = requireActivity().defaultViewModelCreationExtras

    /** The loading view while the view exists and shows it, else null. */
    fun getVisibleLoadImage(): View? {
        val view = view ?: return null
        return binding.loading.takeIf { view.isAttachedToWindow && it.visibility == View.VISIBLE }
    }

    fun setLoadingVisible(visible: Boolean) {
        if (view == null) return
        binding.loading.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DetailBinding =
        DetailBinding.inflate(inflater, container)

    override suspend fun setupSuspend() {
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        binding.fab.setOnClickListener { openReader() }
        binding.childCard.setAdapter(ItemAdapter(ActionHandler(3, this)))
        binding.childList.childClickCallback = ChildClickCallback { index, _ ->
            getViewModel().setCurrentIndex(index)
            openReader()
        }
    }

    override suspend fun observeViewModel() {
        val viewModel = getViewModel()
        val owner = viewLifecycleOwner
        viewModel.settingsLive.observe(owner) { comic ->
            binding.toolbar.title = comic.name
            binding.title.text = comic.name
            binding.cover.loadImage(comic, comic.cover)
        }
        viewModel.loadingLive.observe(owner) { setLoadingVisible(it == true) }
        viewModel.configLive.observe(owner) { displayMode = it.readBackgroundType }
        viewModel.chaptersLive.observe(owner) { chapters ->
            binding.childList.setChildList(chapters)
            binding.childList.setSelectedIndex(viewModel.getCurrentIndex())
            // "Skip comic detail": read at once.
            if (viewModel.isAutoPlay() && chapters.isNotEmpty()) {
                openReader()
            }
        }
        viewModel.indexLive.observe(owner) {
            binding.childList.setSelectedIndex(it)
            ActionDispatcher(viewModel, this, binding.childCard.binding, 4).invoke(it)
        }
        viewModel.errorLive.observe(owner) { message ->
            if (message != null) {
                setLoadingVisible(false)
                showToast(message)
            }
        }
    }

    private fun openReader() {
        if (getViewModel().getChapters().isNotEmpty()) {
            getViewModel().maybeOpenReader(findNavController())
        }
    }
}
