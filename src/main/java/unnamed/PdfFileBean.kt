package unnamed

import android.net.Uri
import com.zenrevo.mhview.databean.other.MHPdfNativeFile
import kotlinx.parcelize.Parcelize

/**
 * One page image of a PDF, stored as "uri//pdfNativeFile=page:imageIndex".
 */
@Parcelize
data class PdfFileBean(@JvmField val uri: Uri, @JvmField val pdfFile: MHPdfNativeFile) : MHBaseImageBean {
    override fun toString(): String = "$uri//pdfNativeFile=${pdfFile.path}:${pdfFile.password}"
}
