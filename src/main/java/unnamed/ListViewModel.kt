package unnamed

import androidx.lifecycle.ViewModel

/** The HOME page's own view model (MainListFragment.sortViewModel); the list state lives in MainDrawerViewModel. */
class ListViewModel : ViewModel()
