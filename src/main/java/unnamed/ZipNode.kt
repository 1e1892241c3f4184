package unnamed

import com.zenrevo.mhview.databean.other.MHZipNativeFile

/**
 * One entry of a zip's folder tree (MHZipFastHelper.fetchNodes). A folder node collects its
 * files in childNode; a file node has none.
 */
class ZipNode(val file: MHZipNativeFile) {
    val childNode: MutableList<ZipNode>? = if (file.isDir) ArrayList() else null
}
