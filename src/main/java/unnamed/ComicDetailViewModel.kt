package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The view model of ComicDetailFragment: the comic row it shows, handed in as "request_bean". */
class ComicDetailViewModel(state: SavedStateHandle) : ViewModel() {
    val detail: AppComponent = state.get<AppComponent>("request_bean")!!
}
