package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The bundle key of the choice the select sheet sends (REQUEST_KEY_FOR_RADIO_BTN_BOTTOM_SHEET). */
const val KEY_RADIO_BTN_TYPE_VIEW_PARAMETER = "KEY_RADIO_BTN_TYPE_VIEW_PARAMETER"

/** The choices of a list's select sheet (MainListFragment): select all, unselect all, leave selection. */
@Parcelize
enum class RadioBtnTypeEnum : Parcelable {
    SelectAll,
    UnselectAll,
    Cancel,
}

/** The Parcelable under [key], or null. */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) getParcelable(key, T::class.java)
    else @Suppress("DEPRECATION") (getParcelable(key) as? T)
