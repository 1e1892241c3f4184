package unnamed

import com.zenrevo.mhview.databean.other.MHTabShowTypeBean

/*
 * The steps ShowTypeViewModel hands to ScanUtils.loadSearchShowType for each show-type option: an
 * applier changes the stored MHTabShowTypeBean (the search list's and the fixed tabs' MMKV copy),
 * an updater writes the option into the custom tab's mh_tab row. [kind] picks the option where one
 * class serves several (the kinds ShowTypeViewModel passes).
 */

/** The show types as ShowTypeViewModel names them. */
typealias ListShowType = ComicListShowType

/** Sets the layout type of a stored show type. */
class ShowTypeApplier(val kind: Int, val value: ComicListShowType) : (Any?) -> Unit {
    override fun invoke(bean: Any?) {
        (bean as MHTabShowTypeBean).showType = value
    }
}

/** Writes the layout type of a custom tab. */
class ShowTypeUpdater(val value: ComicListShowType, val completion: Any?, val kind: Int) : suspend (Long) -> Boolean {
    override suspend fun invoke(tabId: Long): Boolean = MhDataRepository.updateTabSetting(tabId, value)
}

/** Sets a switch of a stored show type: 13 cover only, 14 card background, other kinds two-line names. */
class FlagApplier(val kind: Int, val value: Boolean) : (Any?) -> Unit {
    override fun invoke(bean: Any?) {
        val showType = bean as MHTabShowTypeBean
        when (kind) {
            13 -> showType.isOnlyShowCover = value
            14 -> showType.isShowCardBackground = value
            else -> showType.isNameDoubleLine = value
        }
    }
}

/** Writes a switch of a custom tab: 0 two-line names, 1 cover only, other kinds card background. */
class FlagUpdater(val value: Boolean, val completion: Any?, val kind: Int) : suspend (Long) -> Boolean {
    override suspend fun invoke(tabId: Long): Boolean = when (kind) {
        0 -> MhDataRepository.setTabLocked(tabId, value)
        1 -> MhDataRepository.setTabPinned(tabId, value)
        else -> MhDataRepository.setTabExpanded(tabId, value)
    }
}

/** Sets a size of a stored show type: 0 name size, 1 vertical padding, other kinds horizontal padding. */
class SizeOptionApplier(val value: SizeType, val kind: Int) : (Any?) -> Unit {
    override fun invoke(bean: Any?) {
        val showType = bean as MHTabShowTypeBean
        when (kind) {
            0 -> showType.comicNameSize = value
            1 -> showType.listVPadding = value
            else -> showType.listHPadding = value
        }
    }
}

/** Writes a size of a custom tab: 0 horizontal padding, 1 vertical padding, other kinds name size. */
class SizeOptionUpdater(val value: SizeType, val completion: Any?, val kind: Int) : suspend (Long) -> Boolean {
    override suspend fun invoke(tabId: Long): Boolean = when (kind) {
        0 -> MhDataRepository.updateTabPosition(tabId, value)
        1 -> MhDataRepository.updateTabSort(tabId, value)
        else -> MhDataRepository.updateTab(tabId, value)
    }
}

/** loadSearchShowType as ShowTypeViewModel calls it, on ScanUtils itself (the member needs no instance state). */
suspend fun ScanUtils.Companion.loadSearchShowType(
    target: ShowTypeTarget,
    tabId: Long?,
    callback: (Any?) -> Unit,
    custom: suspend (Long) -> Boolean,
): Boolean = ScanUtils(0).loadSearchShowType(target, tabId, callback, custom)
