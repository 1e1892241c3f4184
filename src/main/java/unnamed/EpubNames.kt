package unnamed

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader

// The names the EPUB readers (ScanUtilsScan's OPF/TOC/HTML readers, ManifestSpineResolver,
// EpubNavHandler, DeleteTask 9/10, SuspendActionLambda 8) give the classes that hold them, and the
// small types no file holds, written from their callers.

typealias AssetFile = EpubItem
typealias StyleBitmap = MetaEntry
typealias SpineItem = SpineRef
typealias HtmlSection = PageLink
typealias Pair2<A, B> = Pair<A, B>

/** An EPUB opened as a zip (MHZipFastHelper.forEachEntry). */
typealias ZipSource = ZipHandle
typealias ContentScope = ZipHandle
typealias ArchiveScope = ZipHandle
typealias ContinuationHandle = Continuation
typealias TocHandler = EpubNavHandler
typealias LambdaDispatcher = DeleteTask
typealias NavPointHandler = TagCallback
typealias ReadCallback = ValueCallback
typealias BooleanHolder = kotlin.jvm.internal.Ref.BooleanRef
typealias ObjectHolder = kotlin.jvm.internal.Ref.ObjectRef<Any?>

var kotlin.jvm.internal.Ref.BooleanRef.value: Boolean
    get() = element
    set(value) {
        element = value
    }

var kotlin.jvm.internal.Ref.ObjectRef<Any?>.value: Any?
    get() = element
    set(value) {
        element = value
    }

fun ObjectHolder(kind: Int): ObjectHolder = kotlin.jvm.internal.Ref.ObjectRef()

/** readEpubOpf's reader (SuspendActionLambda case 8: container.xml, then the OPF it names, into [output]). */
@Suppress("UNCHECKED_CAST")
fun ZipEntryReader(output: Any?, completion: Continuation?, kind: Int): suspend (ZipSource) -> Unit =
    SuspendActionLambda(output, completion, kind) as suspend (ZipSource) -> Unit

/** readEpubChapters' spine walk: ManifestSpineResolver on the open EPUB. */
fun SpineReadTask(
    opf: OpfPackage,
    trimUnmatched: Boolean,
    keepFirst: Boolean,
    entries: MutableList<Pair2<String, HtmlSection?>>,
    baseSegments: List<String>,
    tocAsset: EpubItem?,
    manifest: Map<String, EpubItem>,
    found: BooleanHolder,
    result: ObjectHolder,
    completion: Any?,
): suspend (ContentScope) -> Unit = { scope ->
    ManifestSpineResolver(opf, trimUnmatched, keepFirst, entries, baseSegments, tocAsset, manifest, found, result).resolve(scope)
}

/** A table-of-contents entry (nav li or NCX navPoint): its title and the archive path it links to. */
class TocEntry {
    var title: String = ""
    var href: String = ""
}

/** The EPUB version of an OPF package: VERSION_2 keeps its toc in an NCX, VERSION_3 in a nav document. */
enum class OpfMetadata { VERSION_2, VERSION_3 }

/** An OPF package: metadata meta entries, manifest items, spine, guide and version. */
class OpfPackage(
    val styles: List<StyleBitmap>,
    val assets: List<AssetFile>,
    val spine: List<SpineItem>,
    val guideItems: List<GuideReference>,
    val metadata: OpfMetadata,
)

data class MetaEntry(val name: String?, val content: String?)

data class SpineRef(val idref: String)

data class GuideReference(val type: String?, val title: String?, val href: String)

/** An image of an (X)HTML page of an EPUB: its archive path and the id of the section it stands in. */
class PageLink(val name: String, val id: String?) {
    val title: String get() = name
}

/** Orders (toc title, entry index) pairs by the index (kind 13). */
class Comparator2(val kind: Int) : Comparator<Pair<String, Int>> {
    override fun compare(a: Pair<String, Int>, b: Pair<String, Int>): Int = a.second.compareTo(b.second)
}

object XmlParsing {
    /**
     * Hands every start tag of [xml], in document order, to [handler]; a handler may read the
     * element's children itself (BitmapIoUtils.readChildren). An answer of false ends the walk, as
     * does a document that cannot be parsed (what was read stays).
     */
    fun parse(xml: String, handler: (XmlPullParser) -> Any?) {
        try {
            val parser = Xml.newPullParser()
            runCatching { parser.setFeature("http://xmlpull.org/v1/doc/features.html#relaxed", true) }
            parser.setInput(StringReader(xml))
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && handler(parser) == false) return
                event = parser.next()
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /** The text inside the parser's current element (nested tags included); leaves it at the end tag. */
    fun textOf(parser: XmlPullParser): String {
        val depth = parser.depth
        val text = StringBuilder()
        while (true) {
            val event = parser.next()
            if (event == XmlPullParser.END_DOCUMENT || (event == XmlPullParser.END_TAG && parser.depth == depth)) break
            if (event == XmlPullParser.TEXT) text.append(parser.text)
        }
        return text.toString().trim()
    }
}

/** Stores [value] in a holder of either Ref kind. */
private fun put(holder: Any, value: Any?) {
    if (holder is Ref) holder.value = value else (holder as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = value
}

/**
 * The children of one toc entry: kind 0 an EPUB 3 nav <li> (<a href>title</a> or <span>, a nested
 * <ol> of entries; DeleteTask 9 passes the link's holder, then the title's), kind 1 an NCX
 * <navPoint> (<navLabel> text, <content src>, nested navPoints; parseContainerEntries passes the
 * title's holder, then the link's). Nested entries go to [entries].
 */
class TagCallback(val parser: XmlPullParser, val first: Any, val second: Any, val entries: ArrayList<TocEntry>, val kind: Int) : (XmlPullParser) -> Any? {
    override fun invoke(child: XmlPullParser): Any? {
        if (kind == 0) {
            when (child.name) {
                "a" -> {
                    put(first, child.getAttributeValue(null, "href"))
                    put(second, XmlParsing.textOf(child))
                }
                "span" -> put(second, XmlParsing.textOf(child))
                "ol" -> BitmapIoUtils.readChildren(child, DeleteTask(child, 9, entries))
            }
        } else {
            when (child.name) {
                "navLabel" -> put(first, XmlParsing.textOf(child))
                "content" -> put(second, child.getAttributeValue(null, "src"))
                "navPoint" -> entries.addAll(ScanUtils.parseContainerEntries(child))
            }
        }
        return true
    }
}

/**
 * readHtmlImages' walk of an (X)HTML page: each <img src> or svg <image xlink:href> (with
 * [includeLinks] also an <a href> to an image file) is a page, resolved against the page's folder
 * ([baseSegments]); [anchor] keeps the last element id seen (the section a toc link with a fragment
 * names), [last] the last page; with [firstOnly] the walk ends at the first page.
 */
class HtmlImageHandler(
    val anchor: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val firstOnly: Boolean,
    val includeLinks: Boolean,
    val last: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val baseSegments: List<String>,
    val links: ArrayList<PageLink>,
) : (XmlPullParser) -> Any? {
    override fun invoke(parser: XmlPullParser): Any? {
        parser.getAttributeValue(null, "id")?.let { anchor.element = it }
        val target = when (parser.name) {
            "img" -> parser.getAttributeValue(null, "src")
            "image" -> parser.getAttributeValue(null, "xlink:href") ?: parser.getAttributeValue(null, "href")
            "a" -> if (includeLinks) parser.getAttributeValue(null, "href")?.takeIf { FileNames.isImage(it) } else null
            else -> null
        } ?: return true
        val path = ScanUtils.resolveRelativePath(baseSegments, PathHelpers.segments(target.substringBefore('#')), true) ?: return true
        links.add(PageLink(path, anchor.element as String?))
        last.element = path
        return !firstOnly
    }
}

/**
 * parseOpfDocument's reader of the OPF: the package version, and the children of metadata (meta
 * entries, flag 2), manifest (items, always: both callers need them), spine (itemrefs, flag 8) and
 * guide (references, flag 16) through EpubNavHandler's modes 2 to 5. (readEpubChapters passes 12,
 * findEpubCover 22: the flags name the parts each reads; parseOpfDocument's local names for them
 * are older guesses.)
 */
class OpfTagHandler(
    val metadata: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val readMeta: Boolean,
    val readSpine: Boolean,
    val readGuide: Boolean,
    val styles: ArrayList<StyleBitmap>,
    val assets: ArrayList<AssetFile>,
    val spine: ArrayList<SpineItem>,
    val guide: ArrayList<GuideReference>,
) : (XmlPullParser) -> Any? {
    override fun invoke(parser: XmlPullParser): Any? {
        when (parser.name) {
            "package" -> metadata.element = if (parser.getAttributeValue(null, "version")?.startsWith("3") == true) OpfMetadata.VERSION_3 else OpfMetadata.VERSION_2
            "metadata" -> if (readMeta) BitmapIoUtils.readChildren(parser, EpubNavHandler(styles, 2))
            "manifest" -> BitmapIoUtils.readChildren(parser, EpubNavHandler(assets, 3))
            "spine" -> if (readSpine) BitmapIoUtils.readChildren(parser, EpubNavHandler(spine, 4))
            "guide" -> if (readGuide) BitmapIoUtils.readChildren(parser, EpubNavHandler(guide, 5))
        }
        return true
    }
}

/**
 * The bytes of an EPUB entry (MHZipFastHelper.readEntry) into [target]: kinds 5, 6 and 8 as text,
 * kind 7 (container.xml) as the OPF path its first rootfile names (DeleteTask 10).
 */
class ValueCallback(val target: kotlin.jvm.internal.Ref.ObjectRef<Any?>, val kind: Int) : (ByteArray) -> Unit {
    override fun invoke(bytes: ByteArray) {
        val text = String(bytes, Charsets.UTF_8)
        if (kind == 7) {
            val path = Ref(0)
            XmlParsing.parse(text, DeleteTask(path, 10, emptyList<String>()))
            target.element = path.value
        } else {
            target.element = text
        }
    }
}
