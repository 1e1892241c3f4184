/*
 * Bottom-sheet picker for a search source. newInstance stores a TaskBean under "request_bean", and
 * the view binding is inflated once. prepareAsync keeps pushing the view model's records into the
 * list adapter. Typing filters the list, the search IME action runs a query, and a qualifying row
 * tap returns a SearchResult through setFragmentResult and closes the sheet.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenrevo.mh_ark.R

class SearchFragment2 : BottomSheetFragment() {

  companion object {
    /**
     * The picker of [source] for the search page, with the request ReaderHelper.showRequestDialog
     * builds (mask 192: no component, each pick sent at once).
     */
    @JvmStatic
    fun newInstance(source: SearchSource, title: String? = null, pickedIds: List<Long>? = null, height: Int = 0) =
      SearchFragment2().apply {
        arguments = bundleOf("request_bean" to TaskBean(height, title, source, pickedIds, true, null, true))
      }
  }

  val viewModel by viewModels<SearchViewModel>()

  /**
   * Inflated with no parent on first access, so createContentView and onViewReady share the same
   * views.
   */
  private val binding by lazy {
    SearchBinding.bind(layoutInflater.inflate(R.layout.bottom_sheet_search, null, false))
  }

  override fun createContentView(): View {
    return binding.root
  }

  override fun onFragmentCreated() {
    isCancelable = true
  }

  override suspend fun prepareAsync() {
    val viewModel = viewModel
    // collect does not return while records keeps emitting. Emissions that arrive before the
    // adapter is a SearchAdapter are dropped by the safe cast.
    viewModel.records.collect { records ->
      (binding.recyclerView.adapter as? SearchAdapter)?.submitList(records)
    }
  }

  override fun onViewReady() {
    binding.apply {
      toolbar.apply {
        setNavigationOnClickListener {
          dismiss()
        }
        title = viewModel.config.name
      }
      // Returns true only for the search action, so the IME handles every other action itself.
      etKeyword.setOnEditorActionListener { v, actionId, event ->
        //开始搜索
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          hideKeyboard()
          viewModel.onQuery()
          true
        } else {
          false
        }
      }
      recyclerView.apply {
        layoutManager = LinearLayoutManager(context)
        adapter = SearchAdapter(
          viewModel.config.flag,
          itemDiffCallback = diffCallback { a, b -> a == b }
        ) { name, id, checked ->
          // The picked row goes back to the search (CaseDispatcher kind 4): sent when
          // submitOnSelect is set or the row was not picked yet, holding the new state.
          if (viewModel.config.submitOnSelect || !checked) {
            val result = Bundle()
            result.putParcelable(
              "RESULT_KEY_FOR_SEARCH_BOTTOM_SHEET",
              SearchResult(name, id, !checked, viewModel.config.status, viewModel.config.component)
            )
            // The result is posted before dismiss, so the caller gets it as the sheet closes.
            setFragmentResult("REQUEST_KEY_FOR_SEARCH_BOTTOM_SHEET", result)
            dismiss()
          }
        }
      }
      // Fires on every text change. A null Editable is passed on as null.
      etKeyword.addTextChangedListener { s ->
        viewModel.onFilter(s?.toString())
      }
    }
  }

}
