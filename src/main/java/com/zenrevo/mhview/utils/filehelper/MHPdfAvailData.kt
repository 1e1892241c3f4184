/*
 * Carries a PDF availability answer, plus download data when a download is needed first.
 */
package com.zenrevo.mhview.utils.filehelper

import com.zenrevo.mhview.widget.http.MHDownloadData
import androidx.annotation.Keep

/**
 * Kept from shrinking and renaming because native methods in MHPdfHelper return instances of it.
 */
@Keep
data class MHPdfAvailData(val isAvail: Boolean, val downloadData: MHDownloadData?)
