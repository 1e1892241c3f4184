package unnamed

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

class SearchFragment2 : BottomSheetFragment() {

  val viewModel by viewModels<SearchViewModel>()

  private val binding by lazy {
    // Binding is created on first use from the fragment's view.
    SearchBinding.bind(requireView())
  }

  override fun createContentView(): View {
    return binding.root
  }

  override fun onFragmentCreated() {
    cancelable = true
  }

  override suspend fun prepareAsync() {
    val viewModel = viewModel
    // This suspends for as long as the scope lives. as? drops records emitted before onViewReady
    // sets the adapter.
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
        title = viewModel.params.mhname
      }
      etKeyword.setOnEditorActionListener { v, actionId, event ->
        //开始搜索
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          hideKeyboard()
          viewModel.onQuery()
          // True consumes the search action. False leaves other actions to default handling.
          true
        } else {
          false
        }
      }
      recyclerView.apply {
        layoutManager = LinearLayoutManager(context)
        adapter = SearchAdapter(
          viewModel.params.deletable,
          itemDiffCallback = diffCallback { a, b -> a == b }
        ) { s, i, v ->
          when (s) {
            // Callback code 0 clears all history. Any other code deletes entry i.
            0 -> {
              //清除历史
              etKeyword.text = null
              viewModel.clear()
            }
            else -> {
              //删除某条历史
              viewModel.deleteFromDb(i)
            }
          }
        }
      }
      etKeyword.addTextChangedListener { s ->
        viewModel.onFilter(s?.toString())
      }
    }
  }

}
