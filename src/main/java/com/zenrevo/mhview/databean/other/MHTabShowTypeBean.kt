/*
 * Holds the display settings for a tab's comic list. Every property except showType has a default,
 * and @JvmOverloads gives Java callers constructors that can omit trailing defaults. It converts
 * to JSON through the generated Moshi adapter and travels through a Parcel, where writeToParcel
 * writes the seven properties in declaration order.
 */
package com.zenrevo.mhview.databean.other

import android.os.Parcel
import android.os.Parcelable

import unnamed.ComicListShowType
import com.squareup.moshi.JsonClass
import unnamed.ParcelableSwitchCreator
import unnamed.SizeType

/**當前顯示類型(tab漫畫列表的顯示排列)*/
@JsonClass(generateAdapter = true)
data class MHTabShowTypeBean @JvmOverloads constructor(
    var showType: ComicListShowType,
    var isShowCardBackground: Boolean = true,
    /**僅顯示漫畫封面*/
    var isOnlyShowCover: Boolean = false,
    /**漫畫名稱顯示大小*/
    var comicNameSize: SizeType = SizeType.MEDIUM,
    /**漫畫名稱雙行顯示*/
    var isNameDoubleLine: Boolean = false,
    /**水平邊距*/
    var listHPadding: SizeType = SizeType.SMALL,
    /**垂直邊距*/
    var listVPadding: SizeType = SizeType.SMALL,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Enums are written by their names and booleans as 1 or 0, so the reading side must
            // read this same sequence of types.
            writeString(showType.name)
            writeInt(if (isShowCardBackground) 1 else 0)
            writeInt(if (isOnlyShowCover) 1 else 0)
            writeString(comicNameSize.name)
            writeInt(if (isNameDoubleLine) 1 else 0)
            writeString(listHPadding.name)
            writeString(listVPadding.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MHTabShowTypeBean> = ParcelableSwitchCreator(22)
    }
}
