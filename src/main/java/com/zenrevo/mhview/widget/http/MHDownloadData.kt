/*
 * Describes one download target by path and ids with its list of blocks; allDownloadSize totals
 * the block sizes, and toString lists only the block indexes.
 */
package com.zenrevo.mhview.widget.http

import androidx.annotation.Keep

@Keep
data class MHDownloadData(
    val path: String,
    val warehouseId: Long,
    val comicId: Long,
    val childId: Long,
    val mhFile: Long,
    val block: List<MHDownloadBlock>,
) {
    /**
     * An empty block list gives 0.
     */
    fun allDownloadSize(): Long = block.sumOf { it.size }

    override fun toString(): String {
        return "$path-$warehouseId-$comicId-$childId-${block.map { it.index }}"
    }
}
