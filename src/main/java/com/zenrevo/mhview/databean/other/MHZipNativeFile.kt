package com.zenrevo.mhview.databean.other

import androidx.annotation.Keep
import unnamed.ZipImageIndexData

@Keep
class MHZipNativeFile(
    val name: String,
    index: Long,
    size: Long,
    val isEncryption: Boolean
) {
    /**檔案中是否包含資料夾*/
    // A directory entry is the one whose name ends in "/" (zip names use "/" for every folder
    // level, so "ch1/001.jpg" holds "/" and is still a file, the way MHZipFastHelper.fetchNodes
    // needs it).
    val isDir = name.endsWith("/")
    /**
     * index and size are kept only inside indexData, not as properties.
     */
    val indexData = ZipImageIndexData(index, size)
}
