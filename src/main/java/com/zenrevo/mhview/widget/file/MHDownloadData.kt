package com.zenrevo.mhview.widget.file

/**
 * Holds one download's progress (path, bytes received, total bytes and cache file path) with
 * equality by value over all four fields.
 */
class MHDownloadData (
    val path: String,
    val downloadedBytes: Long,
    val totalBytes: Long,
    val cacheFilePath: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MHDownloadData) return false
        return path == other.path
                && downloadedBytes == other.downloadedBytes
                && totalBytes == other.totalBytes
                && cacheFilePath == other.cacheFilePath
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        // Folds the fields in the same order equals compares them, using multiplier 31, so equal
        // objects give equal hashes.
        result = 31 * result + downloadedBytes.hashCode()
        result = 31 * result + totalBytes.hashCode()
        result = 31 * result + cacheFilePath.hashCode()
        return result
    }

    override fun toString(): String {
        // Joins the fields with hyphens: path a, 10, 100 and cache c give a-10-100-c.
        return "$path-$downloadedBytes-$totalBytes-$cacheFilePath"
    }

}
