package unnamed

/**
 * What a page slot of the reader shows. value is the status the native engine and MHView pass
 * for it (MHView.mv1996 asks for LOADING_IMAGE when a page image is needed, and for the tip
 * states at the chapter edges); MHView.createPageDrawable picks the drawable by ordinal: 0 to 6
 * TipDrawable, 7 ScaleProvider, 8 IndividualPageDrawable.
 */
enum class LoadState(@JvmField val value: Int) {
    NONE(0),
    LOAD_ERROR(1),
    LOADING_IMAGE(2),
    INITIAL_TIP(3),
    END_TIP(4),
    INITIAL_CHILD_TIP(5),
    END_CHILD_TIP(6),
    COVER_LAYER(7),
    DOUBLE_PAGE_INDIVIDUAL(8),
    DYNAMIC_MODE(9),
    LOADING_CHILD(10);
}
