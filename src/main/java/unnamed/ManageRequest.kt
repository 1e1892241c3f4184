package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Whose comics the manage page lists: a tab's or a tag's (the ordinal is SearchFragment's 0 = TAB, 1 = TAG). */
enum class PageKind {
    TAB,
    TAG,
}

/** What the manage page does: show the comics (PREVIEW) or list those not in it yet to add (ADD). */
enum class PageMode {
    PREVIEW,
    ADD,
}

/**
 * The "request_bean" of ManageComicActivity: the tab or tag ([type], [title], [id]) and the [mode].
 * TagListFragment names it MangeRequest(Model, ManageMode, ...), the tab menu (SwitchTask)
 * ManageRequest(TargetType, ManageAction, ...).
 */
@Parcelize
data class ManageRequest(
    @JvmField val type: PageKind,
    @JvmField val mode: PageMode,
    @JvmField val title: String,
    @JvmField val id: Long,
) : Parcelable

typealias MangeRequest = ManageRequest
typealias Model = PageKind
typealias TargetType = PageKind
typealias ManageMode = PageMode
typealias ManageAction = PageMode
