/*
 * Holds a download block's index, position and size; toString joins the three with hyphens.
 */
package com.zenrevo.mhview.widget.http

import androidx.annotation.Keep

@Keep
data class MHDownloadBlock(
    val index: Long,
    val position: Long,
    val size: Long,
) {
    override fun toString(): String {
        return "$index-$position-$size"
    }
}
