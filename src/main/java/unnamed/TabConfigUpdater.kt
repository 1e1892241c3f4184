package unnamed

import com.zenrevo.mhview.databean.config.MHTabConfigBean

/**
 * Hands a tab config on to a show-type callback (kind 0: its showTypeBean), as
 * [ScanUtils.loadSearchShowType] uses it for tab lists.
 */
class TabConfigUpdater(val kind: Int, val callback: (Any?) -> Unit) : (MHTabConfigBean) -> Unit {

    override fun invoke(config: MHTabConfigBean) {
        callback(config.showTypeBean)
    }
}
