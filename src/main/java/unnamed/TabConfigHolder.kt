package unnamed

import android.os.Parcelable

/**
 * The default of a Parcelable setting in the "app_config" MMKV store (a tab's MHTabConfigBean, the
 * search list's MHTabShowTypeBean). Callers decode the stored value themselves and fall back to
 * [defaultValue] when nothing is stored.
 */
class TabConfigHolder(@JvmField val defaultValue: Parcelable)
