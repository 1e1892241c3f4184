package unnamed

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import java.io.File

/**
 * A file or folder of a LOCAL warehouse, the scan's DocFile beside [WebDavFile]: a document under
 * the tree URI the folder picker granted (read through DocumentsContract), or a file:// path.
 * Written from the scan's calls (FileSupport.open, FileChecks.toDocFile, loadChildren, release),
 * which the first commit makes on a class it does not hold.
 */
class LocalFile(
    val context: Context,
    val docUri: Uri,
    name: String,
    val directory: Boolean,
    index: Int,
    timestamp: Long?,
    val size: Long? = null,
) : FileItem(name, docUri.toString(), WarehouseType.LOCAL, index, timestamp) {

    override fun isFileEntry(): Boolean = !directory

    override fun getUri(): Uri = docUri

    override suspend fun fetchChildren(charset: ((String) -> Unit)?): List<FileItem>? {
        val next = index + 1
        try {
            if (docUri.scheme == "file") {
                val files = File(docUri.path!!).listFiles() ?: return null
                // Names starting with a dot are hidden files and are left out, as the zip walk does.
                return files.filter { !it.name.startsWith(".") }.map {
                    LocalFile(context, Uri.fromFile(it), it.name, it.isDirectory, next, it.lastModified(), it.length())
                }
            }
            val parentId = DocumentsContract.getDocumentId(docUri)
            val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(docUri, parentId)
            val list = ArrayList<FileItem>()
            context.contentResolver.query(childrenUri, COLUMNS, null, null, null)?.use { c ->
                while (c.moveToNext()) {
                    val name = c.getString(1) ?: continue
                    if (name.startsWith(".")) continue
                    val childUri = DocumentsContract.buildDocumentUriUsingTree(docUri, c.getString(0))
                    val isDir = c.getString(2) == DocumentsContract.Document.MIME_TYPE_DIR
                    list.add(LocalFile(context, childUri, name, isDir, next, if (c.isNull(3)) null else c.getLong(3), if (c.isNull(4)) null else c.getLong(4)))
                }
            } ?: return null
            return list
        } catch (e: Exception) {
            charset?.invoke(e.message ?: e.toString())
            return null
        }
    }

    companion object {
        private val COLUMNS = arrayOf(
            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
            DocumentsContract.Document.COLUMN_DISPLAY_NAME,
            DocumentsContract.Document.COLUMN_MIME_TYPE,
            DocumentsContract.Document.COLUMN_LAST_MODIFIED,
            DocumentsContract.Document.COLUMN_SIZE,
        )

        /** The warehouse root: the picked tree URI (or a file:// folder) as a LocalFile. */
        fun open(context: Context, root: Uri): LocalFile {
            if (root.scheme == "file") {
                val file = File(root.path!!)
                if (!file.exists()) throw java.io.FileNotFoundException(file.path)
                return LocalFile(context, root, file.name, file.isDirectory, 0, file.lastModified())
            }
            // A tree URI names its folder by the tree id; a document URI under the tree by its own id.
            val docId = try { DocumentsContract.getDocumentId(root) } catch (e: IllegalArgumentException) { DocumentsContract.getTreeDocumentId(root) }
            val docUri = DocumentsContract.buildDocumentUriUsingTree(root, docId)
            context.contentResolver.query(docUri, COLUMNS, null, null, null)?.use { c ->
                if (c.moveToFirst()) {
                    val isDir = c.getString(2) == DocumentsContract.Document.MIME_TYPE_DIR
                    return LocalFile(context, docUri, c.getString(1) ?: docId, isDir, 0, if (c.isNull(3)) null else c.getLong(3))
                }
            }
            throw java.io.FileNotFoundException(root.toString())
        }
    }
}
