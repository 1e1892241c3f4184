/*
 * Parcelable record of a named child with a start and end index. writeToParcel writes name,
 * startIndex and endIndex in that order, and reading back is left to ParcelableSwitchCreator(5).
 */
package com.zenrevo.mhview.databean.other

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import unnamed.ParcelableSwitchCreator

@Keep
data class MHFileChildBean(
    /**檔案名稱*/
    val name: String,
    val startIndex: Int,
    val endIndex: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(name)
            writeInt(startIndex)
            writeInt(endIndex)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MHFileChildBean> = ParcelableSwitchCreator(5)
    }
}
