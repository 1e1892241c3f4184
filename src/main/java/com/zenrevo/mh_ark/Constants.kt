package com.zenrevo.mh_ark

/** Keys of the bundles the app's sheets send back as fragment results. */
object Constants {
    object ListType {
        /** The picked position (ListShowTypeBottomSheet: the ordinal of the picked ComicItemViewType). */
        const val POSITION = "position"
    }
}
