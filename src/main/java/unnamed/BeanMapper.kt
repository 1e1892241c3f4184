package unnamed

import android.net.Uri
import coil.map.Mapper
import coil.request.Options

/**
 * Maps the app's image beans to what the image loader fetches (App.onCreate registers kind 3 for
 * MHBaseImageBean): a plain or flagged uri becomes the Uri itself, which the loader's own
 * fetchers read; the beans with a fetcher of their own (FileBean, PdfFileBean, ChapterRequest)
 * are kept as they are.
 */
class BeanMapper(val kind: Int) : Mapper<MHBaseImageBean, Any> {
    override fun map(data: MHBaseImageBean, options: Options): Any? {
        return when (data) {
            is UriBean -> data.uri
            is UriFlagBean -> data.uri
            else -> null
        }
    }
}
