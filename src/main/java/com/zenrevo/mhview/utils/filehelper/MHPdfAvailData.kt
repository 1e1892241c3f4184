package com.zenrevo.mhview.utils.filehelper

import com.zenrevo.mhview.widget.http.MHDownloadData
import unnamed.NativeKeep

/**
 * Returned by the availability queries; a non-null downloadData is downloaded before availability
 * is polled again.
 */
@NativeKeep
data class MHPdfAvailData(val isAvail: Boolean, val downloadData: MHDownloadData?)
