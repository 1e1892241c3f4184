package unnamed

import coil.request.Parameters
import org.xmlpull.v1.XmlPullParser

/** The page requests' parameters as the page decoder reads them (set by MHView.mv1996). */
object BitmapIoUtils {
    @JvmStatic
    fun getImageSettings(extras: Parameters): ImageSettings? = extras.value("MH_PARAMETERS_CONFIG_KEY")

    @JvmStatic
    fun getPageState(extras: Parameters): LoadIndex? = extras.value("MH_PARAMETERS_LOAD_INDEX_KEY")

    /**
     * Hands each start tag inside the parser's current element, in document order, to [handler]
     * (the EPUB readers; a handler may read an element's children itself), up to the element's end
     * tag. After an answer of false the rest is only skipped.
     */
    @JvmStatic
    fun readChildren(parser: XmlPullParser, handler: (XmlPullParser) -> Any?) {
        val depth = parser.depth
        var handing = true
        while (true) {
            val event = parser.next()
            if (event == XmlPullParser.END_DOCUMENT || (event == XmlPullParser.END_TAG && parser.depth == depth)) return
            if (event == XmlPullParser.START_TAG && handing && handler(parser) == false) handing = false
        }
    }
}
