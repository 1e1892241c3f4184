package com.zenrevo.mhview.databean.other

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.ParcelableSwitchCreator

/**
 * One page image of a PDF, as the native reader lists it (MHPdfHelper.pages) and as the page
 * source "uri//pdfNativeFile=a:b" names it: path is the page number and password the image index
 * within that page, the two values MHPdfHelper.renderPage takes first.
 */
@Keep
class MHPdfNativeFile(
    val path: Int,
    val password: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes path then password; ParcelableSwitchCreator kind 14 reads them back in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(path)
            writeInt(password)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MHPdfNativeFile> = ParcelableSwitchCreator(14)
    }
}
