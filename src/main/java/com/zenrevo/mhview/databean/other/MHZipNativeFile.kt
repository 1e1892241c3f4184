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
    val isDir = name.contains("/")
    /**
     * index and size are kept only inside indexData, not as properties.
     */
    val indexData = ZipImageIndexData(index, size)
}
