/*
 * Bottom sheet that shows a comic card with its history, an action menu, a download button and a
 * history button. The card and the history button's visibility use the comic info read once when
 * the view is ready, while each menu click reads it again from the view model. Every menu pick
 * opens a dialog or starts a cover refresh, then dismisses the sheet. The download button asks the
 * host MainActivity to download and shows a toast when that does not return true.
 */
package unnamed

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.MainActivity
import kotlinx.coroutines.launch

class ComicInfoSheetHost : BottomSheetFragment() {

    /**
     * Inflated lazily on first use, so createContentView and onViewReady share one binding.
     */
    private val binding by lazy { ComicCardBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<ComicViewModel>()

    override fun createContentView(): View {
        return binding.root
    }

    override fun onViewReady() {
        val comicInfo = viewState.comicInfo
        binding.comicCard.bindHistory(comicInfo.comic, comicInfo.history, null, null)

        binding.menuList.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            val menuAdapter = MenuAdapter(null)
            // getItem may give null, and then the click is ignored and the sheet stays open.
            menuAdapter.setOnItemClickListener { position ->
                val item = menuAdapter.getItem(position) ?: return@setOnItemClickListener
                val (comic, history) = viewState.comicInfo
                when (item.id) {
                    R.id.rename -> {
                        RenameDialog.show(childFragmentManager, comic)
                    }

                    R.id.refresh_cover -> {
                        DownloadManager.updateComicInfo(comic.warehouseId, requireContext())
                    }

                    R.id.selected_cover -> {
                        // Without history there is nothing to choose a cover from, so no dialog
                        // opens, but the sheet is still dismissed below.
                        if (history != null) {
                            ChangeCoverDialog.show(childFragmentManager, comic, history)
                        }
                    }

                    R.id.move_tab -> {
                        TabSelectorDialog.show(childFragmentManager, comic)
                    }
                }
                // Runs after any id, including ids the when does not match.
                dismiss()
            }
            // The ids here are the keys the click handler matches on, and position gives the order
            // 0 to 3.
            menuAdapter.setItems(
                mutableListOf(
                    MenuItem2(
                        R.id.rename,
                        getString(R.string.rename),
                        position = 0
                    ),
                    MenuItem2(
                        R.id.refresh_cover,
                        getString(R.string.update_cover),
                        position = 1
                    ),
                    MenuItem2(
                        R.id.selected_cover,
                        getString(R.string.selected_cover),
                        position = 2
                    ),
                    MenuItem2(
                        R.id.move_tab,
                        getString(R.string.move_tab),
                        position = 3
                    )
                )
            )
            it.adapter = menuAdapter
            it.addItemDecoration(MenuItemDecoration())
        }
        binding.downloadButton.setOnClickListener {
            val comic = viewState.comicInfo.comic
            lifecycleScope.launch {
                // A null activity, or one that is not a MainActivity, counts as a failure, and the
                // toast is skipped once the context is gone.
                if (mainActivity?.download(comic) != true) {
                    context?.showToast(getString(R.string.download_create_failed))
                }
            }
            // Dismisses right after launching, without waiting for the download result.
            dismiss()
        }
        binding.historyButton.let {
            it.setOnClickListener {
                dismiss()
            }
            // 没有历史记录时隐藏
            it.visibility = if (comicInfo.history == null) View.GONE else View.VISIBLE
        }
    }

    /**
     * Null when the fragment is detached or hosted by another activity.
     */
    val mainActivity: MainActivity?
        get() = activity as? MainActivity

    val viewState: AppComponent
        get() = viewModel.appComponent
}
