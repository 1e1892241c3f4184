package unnamed

import android.app.Application
import android.content.Context
import android.graphics.PointF
import android.net.Uri
import androidx.room.util.DBUtil
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.databean.config.MHTabConfigBean
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean
import com.zenrevo.mhview.databean.room.MHDatabase
import com.zenrevo.mhview.utils.filehelper.MHZipFastHelper
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import me.zhanghai.android.libarchive.Archive
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.text.Collator
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One class serves several provider interfaces at once. Only parse() looks at kind; every other
 * member behaves the same for every instance.
 */
class ScanUtils(val kind: Int) : ClassMemberProvider, HierarchyErrorReporter, JsonValueParser,
    DescriptorNeighbors, DeclarationFilter, FlexibleTypeFactory, ScanComponent {

    companion object {

        @JvmField
        var savedValue: Long = 0L

        /**
         * Shared by every instance. loadCachedData() fills it only while it is null.
         */
        @JvmField
        var cachedData: CachedData? = null

        /**
         * parse() has its own branch for kinds 10, 24 and 26. Every other kind, these constants
         * included, falls to the shared two-number scale branch.
         */
        @JvmField val KIND_1 = ScanUtils(1)
        @JvmField val KIND_3 = ScanUtils(3)
        @JvmField val KIND_5 = ScanUtils(5)
        @JvmField val KIND_6 = ScanUtils(6)
        @JvmField val KIND_7 = ScanUtils(7)
        @JvmField val KIND_8 = ScanUtils(8)
        @JvmField val KIND_9 = ScanUtils(9)
        @JvmField val KIND_10 = ScanUtils(10)
        @JvmField val KIND_11 = ScanUtils(11)
        @JvmField val KIND_12 = ScanUtils(12)
        @JvmField val KIND_13 = ScanUtils(13)
        @JvmField val KIND_14 = ScanUtils(14)
        @JvmField val KIND_16 = ScanUtils(16)
        @JvmField val KIND_17 = ScanUtils(17)
        @JvmField val KIND_18 = ScanUtils(18)
        @JvmField val KIND_19 = ScanUtils(19)
        @JvmField val KIND_20 = ScanUtils(20)
        @JvmField val KIND_21 = ScanUtils(21)
        @JvmField val KIND_22 = ScanUtils(22)
        @JvmField val KIND_23 = ScanUtils(23)
        @JvmField val KIND_24 = ScanUtils(24)
        @JvmField val KIND_25 = ScanUtils(25)
        @JvmField val KIND_26 = ScanUtils(26)
        @JvmField val KIND_28 = ScanUtils(28)
        @JvmField val KIND_29 = ScanUtils(29)

        /**
         * Cuts the next size bytes out as their own buffer and moves the source past them.
         * Example: position 10, size 4 gives a view of bytes 10..13 and leaves the source at
         * position 14.
         */
        @JvmStatic
        fun sliceBytes(buffer: ByteBuffer, size: Int): ByteBuffer {
            if (size >= 0) {
                val oldLimit = buffer.limit()
                val startOffset = buffer.position()
                val newLimit = size + startOffset
                // If size + position overflows Int it wraps negative, so this check turns an
                // overflow into BufferUnderflowException.
                if (newLimit >= startOffset) {
                    if (newLimit <= oldLimit) {
                        buffer.limit(newLimit)
                        try {
                            val byteBuffer = buffer.slice()
                            // slice() always starts big-endian, so the source's byte order is
                            // copied onto the view.
                            byteBuffer.order(buffer.order())
                            buffer.position(newLimit)
                            return byteBuffer
                        } finally {
                            // The source limit is restored even when slice() throws, so the caller
                            // never sees the shortened limit.
                            buffer.limit(oldLimit)
                        }
                    }
                }
                throw BufferUnderflowException()
            } else {
                throw IllegalArgumentException("size: $size")
            }
        }

        /**
         * Reads a 4-byte length and then that many bytes. Fewer than 4 bytes left, or a length
         * longer than what remains, gives null. In the second case the 4 length bytes are already
         * consumed. A negative length throws.
         */
        @JvmStatic
        fun readSizedBuffer(buffer: ByteBuffer): ByteBuffer? {
            return if (buffer.remaining() >= 4) {
                val length = buffer.getInt()
                if (length >= 0) {
                    if (length <= buffer.remaining()) {
                        return sliceBytes(buffer, length)
                    }
                    null
                } else {
                    throw IllegalArgumentException("Negative length")
                }
            } else null
        }

        @JvmStatic
        fun parseContainerEntries(parser: XmlPullParser): ArrayList<TocEntry> {
            val entries = ArrayList<TocEntry>()
            val name = ValueRef(0)
            val value = ValueRef(0)
            // The handler collects the TOC entries and also fills name and value, which then
            // become the root entry.
            PullParsing.forEachTag(parser, NavPointHandler(parser, name, value, entries, 1))
            addRootEntry(name.value as String?, value.value as String?, entries)
            return entries
        }

        /**
         * Takes the outer sized buffer and skips its first inner sized buffer. From the second it
         * reads one int-length byte run and returns it as lowercase hex, two digits per byte.
         * Example: bytes 0x0A, 0xFF give "0aff". Any missing or short part gives null.
         */
        @JvmStatic
        fun readHexDigest(buffer: ByteBuffer): String? {
            val certificates = readSizedBuffer(buffer)
            if (certificates != null) {
                readSizedBuffer(certificates)
                val signatureSchemeList = readSizedBuffer(certificates)
                if (signatureSchemeList != null && signatureSchemeList.hasRemaining()) {
                    val length = signatureSchemeList.getInt()
                    val bytes: ByteArray? = if (length >= 0 && length <= signatureSchemeList.remaining()) {
                        ByteArray(length).also { signatureSchemeList.get(it) }
                    } else {
                        null
                    }
                    if (bytes != null) {
                        val builder = StringBuilder()
                        for (b in bytes) {
                            // Masking with 0xff stops negative bytes from sign-extending, so -1
                            // prints as "ff", not "ffffffff".
                            val hex = Integer.toHexString(b.toInt() and 0xff)
                            if (hex.length == 1) {
                                builder.append('0')
                            }
                            builder.append(hex)
                        }
                        return builder.toString()
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun mapVersionType(type: MappedType?): Int {
            // null and any constant not listed map to 1.
            return when (type) {
                MappedType.SECOND -> 3
                MappedType.THIRD -> 4
                MappedType.FOURTH -> 2
                else -> 1
            }
        }

        /**
         * Calls onEntry with the reader handle and the entry handle for each header, and stops as
         * soon as it returns false. If the descriptor cannot be opened, nothing is called.
         */
        @JvmStatic
        fun iterateArchiveEntries(
            context: Context,
            uri: Uri,
            onEntry: (Long, Long) -> Boolean,
        ) {
            val fd = FileDescriptorHelper.open(context, uri, null) ?: return
            try {
                val reader = Archive.readNew()
                try {
                    Archive.setCharset(reader, StandardCharsets.UTF_8.name().toByteArray())
                    Archive.readSupportFilterAll(reader)
                    Archive.readSupportFormatAll(reader)
                    // 10240 is the read block size in bytes passed to libarchive.
                    Archive.readOpenFd(reader, fd.fd, 10240L)

                    var entry = Archive.readNextHeader(reader)
                    // readNextHeader gives 0 once there are no more headers.
                    while (entry != 0L) {
                        if (!onEntry(reader, entry)) {
                            break
                        }
                        entry = Archive.readNextHeader(reader)
                    }
                } catch (e: Exception) {
                    e.message
                } finally {
                    Archive.free(reader)
                }
            } finally {
                fd.close()
            }
        }

        @JvmStatic
        fun parseOpfDocument(
            type: Int,
            xml: String,
        ): OpfPackage {
            // Flag bits: 2 turns on styles, 8 assets, 16 urls. Any other bit is ignored here.
            // Example: 12 (8|4) reads only assets, and 22 (16|4|2) reads styles and urls.
            val readStyles = (type and 2) != 0
            val readAssets = (type and 8) != 0
            val readUrls = (type and 16) != 0

            val styles = ArrayList<StyleBitmap>()
            val assets = ArrayList<AssetFile>()
            val client1 = ArrayList<SpineItem>()
            val client2 = ArrayList<GuideReference>()
            val metadata = ValueRef(0)

            XmlParsing.parse(xml, OpfTagHandler(metadata, readStyles, readAssets, readUrls, styles, assets, client1, client2))

            return OpfPackage(
                styles,
                assets,
                client1,
                client2,
                metadata.value as OpfMetadata? ?: OpfMetadata.VERSION_2,
            )
        }

        /**
         * Turns archive-relative segments into a joined path. An empty relative list gives null.
         */
        @JvmStatic
        fun resolveRelativePath(
            baseSegments: List<String>,
            relativeSegments: List<String>,
            absolute: Boolean,
        ): String? {
            if (relativeSegments.isEmpty()) {
                return null
            }
            if (absolute) {
                // In absolute mode, a path that already begins with every base segment is returned
                // as is, so the base is not added twice. Example: base [OEBPS], relative [OEBPS,
                // a.html] gives "OEBPS/a.html".
                if (relativeSegments.size > baseSegments.size) {
                    var startsWithBase = true
                    for (i in baseSegments.indices) {
                        if (baseSegments[i] != relativeSegments[i]) {
                            startsWithBase = false
                            break
                        }
                    }
                    if (startsWithBase) {
                        return relativeSegments.joinToString(File.separator)
                    }
                }
            } else {
                // In non-absolute mode, a path whose last segment is not "." or ".." is returned
                // unchanged, without the base.
                val last = relativeSegments.last()
                if (last != ".." && last != ".") {
                    return relativeSegments.joinToString(File.separator)
                }
            }
            // Otherwise the segments are applied on top of the base. Example: base [OEBPS],
            // relative [.., img, a.jpg] gives "img/a.jpg".
            val relativeResult = ArrayList(baseSegments).apply {
                for (segment in relativeSegments) {
                    when (segment) {
                        ".." -> {
                            // ".." at the root is dropped rather than going above it.
                            if (isNotEmpty()) {
                                removeAt(size - 1)
                            }
                        }

                        "." -> {
                            // stays in the current directory
                        }

                        else -> {
                            add(segment)
                        }
                    }
                }
            }
            return relativeResult.joinToString(File.separator)
        }

        /**
         * Builds a JVM-style type descriptor. Example: an ArrayConverter over
         * ObjectConverter("java/lang/String") gives "[Ljava/lang/String;". A PrimitiveConverter
         * without a kind gives "V".
         */
        @JvmStatic
        fun toTypeDescriptor(k: JsonConverters): String {
            if (k is ArrayConverter) {
                return "[" + toTypeDescriptor(k.elementType)
            }
            if (k is PrimitiveConverter) {
                val kind = k.kind
                if (kind != null) {
                    return kind.key
                }
                return "V"
            }
            if (k is ObjectConverter) {
                return "L" + k.internalName + ";"
            }
            throw NoWhenBranchMatchedException()
        }

        /**
         * Searches for a new cover only when the comic has none, or when opening the current cover
         * gave null. A default cover, a cover already in the cover cache, or a web file that holds
         * the cover ends the call early. Any exception also ends it early.
         */
        @JvmStatic
        suspend fun refreshCover(
            context: Context,
            comic: ComicEntry,
            warehouse: Warehouse,
            skipFiles: Boolean,
            file: DocFile,
        ) {
            var opened: Any? = null
            val cover = comic.cover
            if (cover != null) {
                try {
                    if (cover is DefaultCover) {
                        return
                    }
                    val coverPath = cover.uri().toString()
                    val cachePath = CoverStore.coverDir + comic.id
                    // cover already lives in the app's own cover cache
                    if (coverPath.endsWith(cachePath) && File(cachePath).exists()) {
                        return
                    }
                    if (file !is WebDocFile) {
                        opened = StreamOpener.open(context, cover.uri(), null)
                    } else if (file.findChild(cover.uri().toString()) != null) {
                        return
                    }
                } catch (e: Exception) {
                    e.message
                    return
                }
            }
            // A non-null stream means the current cover can still be read, so no search is made.
            if (opened != null) {
                return
            }
            // refresh is always true here. A skipFiles value of true skips the directory walk and
            // leaves only the child-based lookup.
            val found = KIND_18.findCover(
                context,
                warehouse,
                skipFiles,
                true,
                FileSupplier(file, 3),
                FirstChildLoader(comic, null, 7),
            ) as CoverFile?
            withContext(Dispatchers.IO, CoverSaveTask(found, CoverUpdate(26, comic), comic.id, null))
        }

        @JvmStatic
        suspend fun collectBookFiles(
            context: Context,
            file: DocFile,
            ordered: Boolean,
            sortType: Int,
            options: ChapterOptions,
        ): Pair<CopyOnWriteArrayList<ChildInfo>, Boolean> {
            // single is true for a plain file. For a folder it is true when no child is a file or
            // a non-empty folder. Children whose kind is null never count.
            val children = CopyOnWriteArrayList<ChildInfo>()
            val single: Boolean
            if (!file.isDirectory()) {
                single = true
            } else {
                // a plain file or a non-empty folder means the entries are separate chapters
                val firstUsable = file.listChildren(false, false, null).firstOrNull { child ->
                    val kind = child.fileKind.value
                    if (kind != null) {
                        if (kind != FileKind.DIRECTORY) {
                            true
                        } else {
                            child.listChildren(false, false, null).isNotEmpty()
                        }
                    } else {
                        false
                    }
                }
                single = firstUsable == null
            }
            coroutineScope(ChapterCollectTask(single, file, sortType, context, ordered, options, children, null))
            // In single mode the only entry is titled with the offprint string, not its file name.
            if (single) {
                val first = children.getOrNull(0)
                if (first != null) {
                    first.title = context.resources.getString(R.string.offprint)
                }
            }
            return Pair(children, single)
        }

        /**
         * Gives null when there is no TOC asset, its path cannot be resolved, or the entry cannot
         * be read. Otherwise every href is rewritten to its archive path, and entries that cannot
         * be resolved are dropped.
         */
        @JvmStatic
        suspend fun readTocEntries(
            baseSegments: List<String>,
            zip: ZipSource,
            version: OpfMetadata,
            tocAsset: AssetFile?,
        ): List<TocEntry>? {
            if (tocAsset == null) {
                return null
            }
            val path = resolveRelativePath(baseSegments, PathHelpers.segments(tocAsset.href), true) ?: return null
            val text = ValueRef(0)
            MHZipFastHelper.readEntry(zip, path, null, ValueCallback(text, 5))
            val content = text.value as String?
            if (content != null) {
                val entries = ArrayList<TocEntry>()
                val ordinal = version.ordinal
                // Ordinal 0 is the version readEpubChapters pairs with the NCX asset, and it gets
                // handler mode 6. Ordinal 1 is paired with the "nav" asset and gets mode 0.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                    XmlParsing.parse(content, TocHandler(entries, 0))
                } else {
                    XmlParsing.parse(content, TocHandler(entries, 6))
                }
                return entries.mapNotNull { entry ->
                    val resolved = resolveRelativePath(baseSegments, PathHelpers.segments(entry.href), true)
                    if (resolved != null) {
                        // The entry object is changed in place, so callers see the resolved href.
                        entry.href = resolved
                        entry
                    } else {
                        null
                    }
                }
            }
            return null
        }

        /**
         * Adds a root entry only when both title and href are non-empty. Example: root "Vol1"
         * turns "Ch1" into "Vol1/Ch1".
         */
        @JvmStatic
        fun addRootEntry(title: String?, href: String?, entries: ArrayList<TocEntry>) {
            val root: TocEntry? = if (!title.isNullOrEmpty() && !href.isNullOrEmpty()) {
                TocEntry().also {
                    it.title = title
                    it.href = href
                }
            } else {
                null
            }
            if (root != null) {
                for (entry in entries) {
                    entry.title = root.title + "/" + entry.title
                }
                // The prefix loop runs before the root is inserted at index 0, so the root's own
                // title stays unprefixed.
                entries.add(0, root)
            }
        }

        @JvmStatic
        fun createArrayValue(values: List<*>, module: ModuleModel?, type: PrimitiveElement): ArrayValue {
            // Elements of an unsupported type are dropped, so the array can come out shorter than
            // values. null elements become NullValue and are kept.
            val items = values.toList().mapNotNull { createConstantValue(it, null) }
            // With a module, the array type comes from its built-ins. Without one, it comes from a
            // factory keyed by the element type.
            if (module != null) {
                return TypedArrayValue(items, module.builtIns().arrayTypeFor(type))
            }
            return ArrayValue(items, ArrayTypeFactory(9, type))
        }

        @JvmStatic
        fun createConstantValue(value: Any?, module: ModuleImpl?): ConstantValue? {
            return when (value) {
                is Byte -> ByteValue(value)
                is Short -> ShortValue(value)
                is Int -> IntValue(value)
                is Long -> LongValue(value)
                is Char -> CharValue(value)
                is Float -> ScalarValue(value)
                is Double -> ScalarValue(value)
                is Boolean -> ScalarValue(value)
                is String -> StringValue(value)
                is ByteArray -> createArrayValue(value.toList(), module, PrimitiveElement.BYTE)
                is ShortArray -> createArrayValue(value.toList(), module, PrimitiveElement.SHORT)
                is IntArray -> createArrayValue(value.toList(), module, PrimitiveElement.INT)
                is LongArray -> createArrayValue(value.toList(), module, PrimitiveElement.LONG)
                is CharArray -> createArrayValue(value.toList(), module, PrimitiveElement.CHAR)
                is FloatArray -> createArrayValue(value.toList(), module, PrimitiveElement.FLOAT)
                is DoubleArray -> createArrayValue(value.toList(), module, PrimitiveElement.DOUBLE)
                is BooleanArray -> createArrayValue(value.toList(), module, PrimitiveElement.BOOLEAN)
                // null gives NullValue, but an unsupported type gives null, so callers can tell
                // the two apart.
                null -> NullValue(null)
                else -> null
            }
        }

        /**
         * The reverse of toTypeDescriptor. The first character is matched against the primitive
         * keys before 'V', '[' or 'L' are checked. An empty string throws on s[0].
         */
        @JvmStatic
        fun parseTypeDescriptor(s: String): JsonConverters {
            val c = s[0]
            val primitive = CueResult.values().firstOrNull { it.key[0] == c }
            if (primitive != null) {
                return PrimitiveConverter(primitive)
            }
            if (c == 'V') {
                return PrimitiveConverter(null)
            } else if (c == '[') {
                return ArrayConverter(parseTypeDescriptor(s.substring(1)))
            } else if (c == 'L') {
                s.endsWith(';')
            }
            // Any other leading character is treated as an object type: the first and last
            // characters are cut off. Example: "Ljava/lang/String;" gives "java/lang/String".
            return ObjectConverter(s.substring(1, s.length - 1))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readZipFooter(file: RandomAccessFile): SigningBlock? {
            // The ZIP end-of-central-directory record is at least 22 bytes, so a smaller file
            // cannot hold one.
            val eocd = if (file.channel.size() < 22L) {
                null
            } else {
                // The 0 bound is tried first. The 65535 bound is used only when that finds
                // nothing.
                ZipEocd.locate(file, 0) ?: ZipEocd.locate(file, 65535)
            }
            val footer = if (eocd != null) Pair(eocd.first, eocd.second) else null
            if (footer != null) {
                val eocdBuffer = footer.first as ByteBuffer
                val eocdOffset = (footer.second as Number).toLong()
                // The ZIP64 locator is 20 bytes and sits right before the EOCD. ZIP64 archives
                // give null.
                val locatorOffset = eocdOffset - 20L
                if (locatorOffset >= 0L) {
                    file.seek(locatorOffset)
                    // ZIP64 end of central directory locator signature
                    if (file.readInt() == 1347094023) {
                        return null
                    }
                }
                val littleEndian = ByteOrder.LITTLE_ENDIAN
                if (eocdBuffer.order() == littleEndian) {
                    // The central directory start is at offset 16 of the EOCD, read as unsigned.
                    // Example: int -1 becomes 4294967295.
                    val cdOffset = eocdBuffer.getInt(eocdBuffer.position() + 16).toLong() and 0xffffffffL
                    val centralDirOffset: Long? = if (cdOffset > eocdOffset) {
                        null
                    } else {
                        if (eocdBuffer.order() != littleEndian) {
                            throw IllegalArgumentException("ByteBuffer byte order must be little endian")
                        }
                        // Offset 12 holds the central directory size. Start plus size must land
                        // exactly on the EOCD, with nothing in between.
                        if ((eocdBuffer.getInt(eocdBuffer.position() + 12).toLong() and 0xffffffffL) + cdOffset != eocdOffset) {
                            null
                        } else {
                            cdOffset
                        }
                    }
                    if (centralDirOffset != null) {
                        var block: Triple<ByteBuffer, Long, Int>? = null
                        // There must be room for the 24-byte footer plus the block's leading
                        // 8-byte size, which is 32 bytes.
                        if (centralDirOffset >= 32L) {
                            val blockFooter = ByteBuffer.allocate(24)
                            blockFooter.order(littleEndian)
                            file.seek(centralDirOffset - blockFooter.capacity())
                            file.readFully(blockFooter.array(), blockFooter.arrayOffset(), blockFooter.capacity())
                            // "APK Sig Block 42" magic
                            if (blockFooter.getLong(8) == 2334950737559900225L && blockFooter.getLong(16) == 3617552046287187010L) {
                                val sizeInFooter = blockFooter.getLong(0)
                                // The footer size counts everything after the leading 8-byte size
                                // field, the footer included, so it is at least 24 and the total
                                // is size + 8. The upper bound keeps 2147483639 + 8 =
                                // Int.MAX_VALUE.
                                if (sizeInFooter >= blockFooter.capacity() && sizeInFooter <= 2147483639L) {
                                    val totalSize = (8L + sizeInFooter).toInt()
                                    val blockOffset = centralDirOffset - totalSize
                                    if (blockOffset >= 0L) {
                                        val wholeBlock = ByteBuffer.allocate(totalSize)
                                        wholeBlock.order(littleEndian)
                                        file.seek(blockOffset)
                                        file.readFully(wholeBlock.array(), wholeBlock.arrayOffset(), wholeBlock.capacity())
                                        // The size at the start of the block must match the size
                                        // in the footer, or the block is not used.
                                        if (wholeBlock.getLong(0) == sizeInFooter) {
                                            block = Triple(wholeBlock, blockOffset, totalSize)
                                        }
                                    }
                                }
                            }
                        }
                        if (block != null) {
                            val blockBuffer = block.first
                            val blockOffset = block.second
                            val blockSize = block.third
                            if (blockBuffer.order() == littleEndian) {
                                // The pairs sit between the 8-byte leading size and the 24-byte
                                // footer. Example: a 1032-byte block gives pairs in bytes 8..1007.
                                val end = blockBuffer.capacity() - 24
                                if (end < 8) {
                                    throw IllegalArgumentException("end < start: $end < 8")
                                }
                                val capacity = blockBuffer.capacity()
                                if (end > blockBuffer.capacity()) {
                                    throw IllegalArgumentException("end > capacity: $end > $capacity")
                                }
                                val oldLimit = blockBuffer.limit()
                                val oldPosition = blockBuffer.position()
                                val pairs: ByteBuffer
                                try {
                                    blockBuffer.position(0)
                                    blockBuffer.limit(end)
                                    blockBuffer.position(8)
                                    pairs = blockBuffer.slice()
                                    pairs.order(blockBuffer.order())
                                } finally {
                                    // Position goes to 0 first so that restoring the old limit can
                                    // never clamp the position before it is set back.
                                    blockBuffer.position(0)
                                    blockBuffer.limit(oldLimit)
                                    blockBuffer.position(oldPosition)
                                }
                                var found: ByteBuffer? = null
                                // Each pair is an 8-byte length, then a 4-byte id, then the value.
                                // The length covers the id and the value. A length under 4 or
                                // above Int.MAX_VALUE ends the scan.
                                while (pairs.hasRemaining() && pairs.remaining() >= 8) {
                                    val pairLength = pairs.getLong()
                                    if (pairLength < 4L || pairLength > 2147483647L) {
                                        break
                                    }
                                    val length = pairLength.toInt()
                                    // The next position is taken before the id is read, so
                                    // skipping a pair moves past its whole length.
                                    val nextPosition = pairs.position() + length
                                    if (length > pairs.remaining()) {
                                        break
                                    }
                                    // APK Signature Scheme v2 block id
                                    if (pairs.getInt() == 1896449818) {
                                        // The value is the pair's length minus the 4 id bytes.
                                        found = sliceBytes(pairs, length - 4)
                                        break
                                    }
                                    pairs.position(nextPosition)
                                }
                                if (found != null) {
                                    return SigningBlock(found, blockOffset, blockSize)
                                }
                                return null
                            }
                            throw IllegalArgumentException("ByteBuffer byte order must be little endian")
                        }
                    }
                } else {
                    throw IllegalArgumentException("ByteBuffer byte order must be little endian")
                }
            }
            return null
        }
    }

    /**
     * True only when this instance is also a ReadyMarker.
     */
    fun isOk(): Boolean {
        return this is ReadyMarker
    }

    suspend fun readEpubChapters(
        context: Context,
        file: DocFile,
        resolveTitles: Boolean,
        stopAtFirst: Boolean,
        withToc: Boolean,
    ): Pair<List<String>, Any?> {
        val chapters = ArrayList<Pair<String, PageLink?>>()
        val extra = ValueRef(0)
        val found = FlagRef()
        // The OPF result is a Pair of (base segments, OPF text).
        val opf = readEpubOpf(context, file) as Pair<*, *>?
        if (opf != null) {
            val baseSegments = opf.first as List<String>
            // Flags 12 read only the assets, which is all the spine walk needs.
            val opfPackage = parseOpfDocument(12, opf.second as String)
            val version = opfPackage.metadata
            val assetsById = opfPackage.assets.associateBy { it.id }
            // The TOC asset is looked up only when withToc is set. Ordinal 0 looks for the NCX
            // media type and ordinal 1 for the "nav" property.
            val tocAsset: AssetFile? = if (withToc) {
                val ordinal = version.ordinal
                val entry = if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                    assetsById.entries.firstOrNull { it.value.properties.equals("nav", true) }
                } else {
                    assetsById.entries.firstOrNull { it.value.mediaType.equals("application/x-dtbncx+xml", true) }
                }
                entry?.value
            } else {
                null
            }
            MHZipFastHelper.forEachEntry(
                context,
                file.uri(),
                null,
                SpineReadTask(opfPackage, resolveTitles, stopAtFirst, chapters, baseSegments, tocAsset, assetsById, found, extra, null),
            )
        }
        // The title from the TOC is used when it is non-empty. Otherwise the chapter's path is
        // used.
        val names = chapters.map { chapter ->
            val title = chapter.second?.name
            if (!title.isNullOrEmpty()) title else chapter.first
        }
        return Pair(names, extra.value)
    }

    suspend fun listArchiveImages(context: Context, file: DocFile): Any? {
        val images = ArrayList<String>()
        val primary = ArrayList<String>()
        val secondary = ArrayList<String>()
        // Primary names are preferred. Secondary names are used only when there are no primary
        // ones, and the two lists are never mixed.
        scanDirectoryEntries(context, file, ImageNameCollector(primary, 7, secondary))
        if (primary.isNotEmpty()) {
            images.addAll(primary)
        } else if (secondary.isNotEmpty()) {
            images.addAll(secondary)
        }
        return FileNames.sorted(images, NameComparator(4))
    }

    suspend fun findEpubCover(context: Context, file: DocFile): Any? {
        val opf = readEpubOpf(context, file) as Pair<*, *>?
        if (opf != null) {
            val baseSegments = opf.first as List<String>
            // Flags 22 read styles (the meta entries) and urls (the guide items).
            val opfPackage = parseOpfDocument(22, opf.second as String)
            val assets = opfPackage.assets
            // Cover lookup order: meta "cover" naming an asset id, then an asset whose whole
            // properties value is "cover-image", then a guide reference of type cover, then the
            // first spine chapter. Matches ignore case. A match whose path cannot be resolved
            // returns null without trying the next source.
            val coverMeta = opfPackage.styles.firstOrNull { it.name?.uppercase(Locale.ROOT) == "COVER" }
            if (coverMeta != null) {
                val coverId = coverMeta.content
                if (coverId != null) {
                    val coverAsset = assets.firstOrNull { it.id == coverId }
                    if (coverAsset != null) {
                        return resolveRelativePath(baseSegments, PathHelpers.segments(coverAsset.href), true)
                    }
                }
            }
            val coverImage = assets.firstOrNull { it.properties?.uppercase(Locale.ROOT) == "COVER-IMAGE" }
            if (coverImage != null) {
                return resolveRelativePath(baseSegments, PathHelpers.segments(coverImage.href), true)
            }
            val coverReference = opfPackage.guideItems.firstOrNull { it.type?.uppercase(Locale.ROOT) == "COVER" }
            if (coverReference != null) {
                return resolveRelativePath(baseSegments, PathHelpers.segments(coverReference.href), true)
            }
        }
        // stopAtFirst is true and withToc is false, so only the first chapter is read.
        val chapters = readEpubChapters(context, file, false, true, false).first
        return chapters.firstOrNull()
    }

    fun setCenterPoint(
        x: Float,
        y: Float,
        scale: Float,
        path: PathBuilder,
    ) {
        path.lineTo(x, 0.0f)
    }

    /**
     * With checkType, an image path is returned as a single link. A path not ending in "html",
     * case ignored, gives an empty list without reading the archive.
     */
    suspend fun readHtmlImages(
        zip: ZipSource,
        path: String,
        includeLinks: Boolean,
        checkType: Boolean,
        firstOnly: Boolean,
    ): List<PageLink> {
        if (checkType) {
            if (FileNames.isImage(path)) {
                return listOf(PageLink(path, null))
            }
            if (!path.endsWith("HTML", true)) {
                return emptyList()
            }
        }
        val text = ValueRef(0)
        MHZipFastHelper.readEntry(zip, path, null, ValueCallback(text, 6))
        val content = text.value as CharSequence?
        if (content != null && content.length != 0) {
            val first = ValueRef(0)
            val second = ValueRef(0)
            val links = ArrayList<PageLink>()
            // Relative image references are resolved against the folder of the HTML file.
            val baseSegments = PathHelpers.segments(path).dropLast(1)
            XmlParsing.parse(text.value as String, HtmlImageHandler(first, firstOnly, includeLinks, second, baseSegments, links))
            return links
        }
        return emptyList()
    }

    /**
     * Same type rules as readHtmlImages. A non-HTML, non-image path gives null.
     */
    suspend fun resolveHtmlImage(context: Context, uri: Uri, path: String): Any? {
        if (FileNames.isImage(path)) {
            return path
        }
        if (!path.endsWith("HTML", true)) {
            return null
        }
        val result = ValueRef(0)
        MHZipFastHelper.forEachEntry(context, uri, null, ZipEntryReader(result, path, null, 7))
        return result.value
    }

    /**
     * The result can still be null if the load task sets nothing.
     */
    suspend fun loadCachedData(): CachedData? {
        if (cachedData == null) {
            withContext(Dispatchers.IO, CacheLoadTask(2, 4, null))
        }
        return cachedData
    }

    suspend fun hasEpubCover(context: Context, file: DocFile): Boolean {
        return findEpubCover(context, file) != null
    }

    /**
     * The reader's result is what readEpubChapters and findEpubCover cast to Pair(base segments,
     * OPF text).
     */
    suspend fun readEpubOpf(context: Context, file: DocFile): Any? {
        val result = ValueRef(0)
        MHZipFastHelper.forEachEntry(context, file.uri(), null, ZipEntryReader(result, null, 8))
        return result.value
    }

    /**
     * A null listing means the folder could not be read. With a logger the user is asked on the
     * main thread, and the listing is retried for as long as they agree. Without a logger it fails
     * at once.
     */
    suspend fun listDirectoryWithRetry(file: DocFile, logger: ScanLogger?): Boolean {
        var children = file.listFiltered(DirectoryFilter(21, logger))
        while (children == null) {
            val retry: Boolean = if (logger != null) {
                withContext(Dispatchers.Main, ErrorPrompt(logger.host, listOf(file), null, 12))
            } else {
                false
            }
            if (!retry) {
                return false
            }
            children = file.listFiltered(DirectoryFilter(21, logger))
        }
        return true
    }

    suspend fun scanWarehouse(
        application: Application,
        warehouse: Warehouse,
        existing: CopyOnWriteArrayList<ComicEntry>?,
        mode: Int,
        progress: ProgressListener?,
        logger: ScanLogger?,
    ) {
        var root = warehouse.rootUri
        val storageType = warehouse.storageType
        val ordinal = storageType.ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw NoWhenBranchMatchedException()
            }
            // For web storage, pathMode 0 normalizes the URL text. Other modes add the "_MH-ARK_/"
            // marker, which is stripped again when the base path is computed below.
            var path = root.toString()
            if (warehouse.pathMode == 0) {
                val url: WebUrl? = try {
                    val builder = WebUrlBuilder(1)
                    builder.parse(null, path)
                    builder.build()
                } catch (e: IllegalArgumentException) {
                    null
                }
                if (url != null) {
                    path = url.text
                }
            } else {
                path = path + "_MH-ARK_/"
            }
            root = Uri.parse(path)
        }
        val comicDao = ValueRef(0)
        val childDao = ValueRef(0)
        val database = MHDatabase.getInstance()
        comicDao.value = database.mhDao()
        childDao.value = database.mhChildDao()
        val warehouseId = warehouse.id
        val remote = FileSupport.isRemote(storageType)
        // Names are compared with a Chinese-locale collator.
        val collator = Collator.getInstance(Locale.CHINA)
        val rootFile: DocFile?
        val typeOrdinal = storageType.ordinal
        if (typeOrdinal != 0) {
            if (typeOrdinal != 1) {
                throw NoWhenBranchMatchedException()
            }
            val rootPath = root.toString()
            val plainPath = rootPath.replace("_MH-ARK_/", "")
            val url: WebUrl? = try {
                val builder = WebUrlBuilder(1)
                builder.parse(null, plainPath)
                builder.build()
            } catch (e: IllegalArgumentException) {
                null
            }
            val basePath = if (url != null) UrlPaths.pathOf(url) else ""
            rootFile = WebDocFile(rootPath, basePath, null)
        } else {
            rootFile = try {
                FileChecks.toDocFile(FileSupport.open(application, root))
            } catch (e: Exception) {
                null
            }
        }
        if (rootFile != null) {
            // Mode 0 is incremental and uses the last scan time. Every other mode rescans all
            // files.
            val since = if (mode == 0) warehouse.lastScanTime else 0L
            if (logger != null) {
                ScanLogger.log(logger, LogLevel.D, "read root path ...")
            }
            if (KIND_18.listDirectoryWithRetry(rootFile, logger)) {
                val files: List<DocFile>? = if (mode != 0) {
                    rootFile.listFiltered(null)
                } else {
                    // files untouched since the last scan keep their entry and are skipped
                    rootFile.listFiltered(null)?.filter { file ->
                        val modified = file.lastModified
                        // removeIf only runs for files older than since, because of the && order.
                        // Its single call both takes the matching entry out of existing and drops
                        // the file from the scan.
                        !(modified != null && modified.toLong() < since && existing != null &&
                            existing.removeIf(PredicateAdapter(0, SameFileCheck(file, 0))))
                    }
                }
                if (files != null) {
                    val pending = ArrayList(files)
                    val errors = CopyOnWriteArrayList<DocFile>()
                    // Each round scans pending. If files fail and the user agrees to retry, only
                    // those files are scanned again.
                    var rescan = true
                    while (rescan) {
                        val total = pending.size
                        val counter = CountRef(0)
                        progress?.invoke(0.0f)
                        logger?.setProgress(0.0f)
                        coroutineScope(
                            ScanTask(
                                logger, pending, errors, existing, application, remote, mode, counter, total,
                                progress, childDao, warehouseId, warehouse, comicDao, collator, null,
                            )
                        )
                        if (errors.isEmpty()) {
                            if (logger != null) {
                                ScanLogger.log(logger, LogLevel.D, "error list empty")
                            }
                            rescan = false
                        } else {
                            if (logger != null) {
                                ScanLogger.log(logger, LogLevel.D, "error size : " + errors.size)
                            }
                            if (logger != null &&
                                withContext(Dispatchers.Main, ErrorPrompt(logger.host, errors.toList(), null, 12))
                            ) {
                                // errors is copied into pending before it is cleared at the end of
                                // the round.
                                pending.clear()
                                pending.addAll(errors)
                                ScanLogger.log(logger, LogLevel.D, "re scan")
                                rescan = true
                            } else {
                                // On give-up, the failed files are taken out of existing so they
                                // are not treated as deleted below.
                                if (existing != null) {
                                    for (file in errors) {
                                        existing.removeIf(PredicateAdapter(1, SameFileCheck(file, 1)))
                                    }
                                }
                                if (logger != null) {
                                    ScanLogger.log(logger, LogLevel.D, "give up error list")
                                }
                                rescan = false
                            }
                        }
                        errors.clear()
                    }
                    for (file in pending) {
                        file.release()
                    }
                    pending.clear()
                    if (logger != null) {
                        ScanLogger.log(logger, LogLevel.D, "clear list files")
                    }
                    // entries left in the list were not found on disk any more
                    if (existing != null) {
                        // Each one is marked deleted for remote storage, loses its cover and is
                        // set to SCAN_DELETE in the database.
                        for (entry in existing) {
                            if (logger != null) {
                                ScanLogger.log(logger, LogLevel.W, "delete start: " + entry.name)
                            }
                            if (remote) {
                                ScanRecords.markDeleted(warehouseId, entry.id, false)
                            }
                            CoverStore.deleteCover(entry.id, entry.cover)
                            val dao = comicDao.value as ComicDaoImpl
                            DBUtil.performSuspending(
                                dao.database,
                                false,
                                true,
                                ScanStateUpdate(dao, ScanState.SCAN_DELETE, entry.id, 0),
                            )
                            logger?.record(ChangeType.DELETE, entry.name)
                            if (logger != null) {
                                ScanLogger.log(logger, LogLevel.D, "delete end: " + entry.name)
                            }
                        }
                    }
                    existing?.clear()
                    // The scan date is saved only after a complete listing, so an unreadable root
                    // keeps the old date for the next incremental run.
                    val warehouseDao = MHDatabase.getInstance().mhWarehouseDao()
                    DBUtil.performSuspending(
                        (warehouseDao as WarehouseDaoImpl).database,
                        false,
                        true,
                        ScanDateUpdate(System.currentTimeMillis(), warehouse.id),
                    )
                    if (logger != null) {
                        ScanLogger.log(logger, LogLevel.D, "update scan date")
                    }
                }
            }
        }
        // Progress reaches 0.95 and then 1.0 even when the root could not be read.
        progress?.invoke(0.95f)
        logger?.setProgress(0.95f)
        if (logger != null) {
            logger.finish()
        }
        if (logger != null) {
            ScanLogger.log(logger, LogLevel.D, "scan end pre")
        }
        progress?.invoke(1.0f)
        logger?.setProgress(1.0f)
    }

    /**
     * Plain files and folders whose children are already known count as readable. A failed listing
     * gives false. Otherwise the check task can clear the flag.
     */
    suspend fun isFileReadable(file: DocFile): Boolean {
        if (!file.isDirectory() || file.children != null) {
            return true
        }
        val list = file.listFiltered(ChildFilter(10, file)) ?: return false
        val readable = FlagRef()
        readable.value = true
        coroutineScope(ReadableCheckTask(list, readable, null))
        return readable.value
    }

    /**
     * Only a folder comic with exactly one child is opened. Any other case does nothing.
     */
    suspend fun openSingleChild(context: Context, comic: ComicRecord, options: OpenOptions) {
        if (!comic.isDirectory) {
            return
        }
        val children = MhDataRepository.queryChildren(comic.id, false)
        if (children.size != 1) {
            return
        }
        val child = children.getOrNull(0) ?: return
        withContext(Dispatchers.IO, OpenChildTask(child, context, options, null))
    }

    suspend fun loadSearchShowType(
        target: ShowTypeTarget,
        tabId: Long?,
        callback: (Any?) -> Unit,
        custom: suspend (Long) -> Boolean,
    ): Boolean {
        var handled = true
        val ordinal = target.ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw NoWhenBranchMatchedException()
            }
            // The callback runs before the bean is written back, so changes it makes to the bean
            // are saved.
            val parcelable = MMKV.mmkvWithID("app_config").decodeParcelable("search_comic_list_show_type", MHTabShowTypeBean::class.java)
            val bean = (parcelable ?: AppConfig.searchComicListShowTypeConfig.defaultValue) as MHTabShowTypeBean
            callback(bean)
            MMKV.mmkvWithID("app_config").encode("search_comic_list_show_type", bean)
        } else {
            // Ordinal 0 goes through the tab config. Ordinal 1 always returns true.
            handled = loadTabConfig(tabId, TabConfigUpdater(0, callback), CustomTabHandler(custom, null, 0))
        }
        return handled
    }

    /**
     * Ids -1 to -4 are the fixed tabs, each with its own key. Any other non-null id is passed to
     * custom, and a null id gives false. The callback runs before each write so that its changes
     * are kept.
     */
    suspend fun loadTabConfig(
        tabId: Long?,
        callback: (MHTabConfigBean) -> Unit,
        custom: suspend (Long) -> Boolean,
    ): Boolean {
        var updated = false
        if (tabId != null && tabId == -1L) {
            // 总配置
            val parcelable = MMKV.mmkvWithID("app_config").decodeParcelable("tab_all_config", MHTabConfigBean::class.java)
            val bean = (parcelable ?: AppConfig.updateTabConfig.defaultValue) as MHTabConfigBean
            callback(bean)
            MMKV.mmkvWithID("app_config").encode("tab_all_config", bean)
            updated = true
        } else if (tabId != null && tabId == -2L) {
            // 收藏配置
            val parcelable = MMKV.mmkvWithID("app_config").decodeParcelable("tab_favorite_config", MHTabConfigBean::class.java)
            val bean = (parcelable ?: AppConfig.favoriteTabConfig.defaultValue) as MHTabConfigBean
            callback(bean)
            MMKV.mmkvWithID("app_config").encode("tab_favorite_config", bean)
            updated = true
        } else if (tabId != null && tabId == -3L) {
            // 历史配置
            val parcelable = MMKV.mmkvWithID("app_config").decodeParcelable("tab_history_config", MHTabConfigBean::class.java)
            val bean = (parcelable ?: AppConfig.historyTabConfig.defaultValue) as MHTabConfigBean
            callback(bean)
            MMKV.mmkvWithID("app_config").encode("tab_history_config", bean)
            updated = true
        } else if (tabId != null && tabId == -4L) {
            // 书签配置
            val parcelable = MMKV.mmkvWithID("app_config").decodeParcelable("tab_bookmarks_config", MHTabConfigBean::class.java)
            val bean = (parcelable ?: AppConfig.bookmarksTabConfig.defaultValue) as MHTabConfigBean
            callback(bean)
            MMKV.mmkvWithID("app_config").encode("tab_bookmarks_config", bean)
            updated = true
        } else if (tabId != null) {
            updated = custom(tabId)
        }
        return updated
    }

    override fun getSupertypes(classModel: ClassModel): Collection<*> {
        return emptyList<Any>()
    }

    override fun getFunctions(name: MemberName, classModel: ClassModel): Collection<*> {
        return emptyList<Any>()
    }

    /**
     * An incomplete hierarchy is never tolerated here.
     */
    override fun reportIncompleteHierarchy(classModel: ClassModel, unresolved: ArrayList<*>) {
        throw IllegalStateException("Incomplete hierarchy for class " + classModel.name + ", unresolved classes " + unresolved)
    }

    override fun getFunctionNames(classModel: ClassModel): Collection<*> {
        return emptyList<Any>()
    }

    override fun getConstructors(classModel: ClassModel): Collection<*> {
        return emptyList<Any>()
    }

    override fun getNeighbors(current: Any?): Iterable<*> {
        // current must be a ValueParam; anything else throws ClassCastException.
        val param = current as ValueParam
        return param.overridden().map { it.original() }
    }

    override fun isFunctionAvailable(classModel: ClassModel, function: FunctionModel): Boolean {
        // Functions marked platform-dependent are hidden.
        return !function.annotations.hasAnnotation(AnnotationNames.platformDependent)
    }

    override fun reportCannotInferVisibility(callable: CallableModel) {
        throw IllegalStateException("Cannot infer visibility for $callable")
    }

    override fun create(
        proto: TypeProto,
        flexibleId: String,
        lowerBound: SimpleTypeModel,
        upperBound: SimpleTypeModel,
    ): TypeModel {
        throw IllegalArgumentException("This method should not be used.")
    }

    override fun parse(reader: JsonTokenReader, scale: Float): Any? {
        when (kind) {
            // The value is scaled and then rounded to the nearest whole number.
            10 -> return Math.round(JsonValues.valueOf(reader) * scale)
            24 -> return JsonValues.toPoint(reader, scale)
            26 -> {
                val token = reader.peek()
                val point: PointF
                // Tokens 1 and 3 go through toPoint. Token 7 reads x and y as two bare numbers,
                // scales both and skips any extra values.
                if (token == 1) {
                    point = JsonValues.toPoint(reader, scale)
                } else if (token == 3) {
                    point = JsonValues.toPoint(reader, scale)
                } else if (token == 7) {
                    point = PointF(reader.nextDouble().toFloat() * scale, reader.nextDouble().toFloat() * scale)
                    while (reader.hasNext()) {
                        reader.skipValue()
                    }
                } else {
                    throw IllegalArgumentException("Cannot convert json to point. Next token is " + TextFormat.tokenName(token))
                }
                return point
            }
            else -> {
                // Token 1 opens an array here, but the array is optional. Both numbers are
                // percentages, and extra values are skipped. Example: [50, 200] with scale 2 gives
                // (1.0, 4.0).
                val isArray = reader.peek() == 1
                if (isArray) {
                    reader.beginArray()
                }
                val scaleX = reader.nextDouble().toFloat()
                val scaleY = reader.nextDouble().toFloat()
                while (reader.hasNext()) {
                    reader.skipValue()
                }
                if (isArray) {
                    reader.endArray()
                }
                return ScalePair(scaleX / 100.0f * scale, scaleY / 100.0f * scale)
            }
        }
    }

    suspend fun deleteChildRecord(context: Context, child: ChildInfo): Boolean {
        val uri = child.uri
        var deletable = false
        try {
            val handle = FileSupport.open(context, uri)
            // When FileChecks.matches is true, the file itself must be deleted first. Otherwise
            // only the record goes. If opening throws, nothing is deleted and false is returned.
            deletable = if (FileChecks.matches(handle.primaryId, handle.secondaryId)) handle.delete() else true
        } catch (e: Exception) {
        }
        if (!deletable) {
            return false
        }
        MHDatabase.getInstance().mhChildDao().delete(child)
        return true
    }

    suspend fun deleteChildFile(warehouse: Warehouse, child: ChildInfo, callback: ValueCallback): Boolean {
        val path = child.uri.toString()
        val url: WebUrl? = try {
            val builder = WebUrlBuilder(1)
            builder.parse(null, path)
            builder.build()
        } catch (e: IllegalArgumentException) {
            null
        }
        // The web file is deleted first. The record is marked and removed only when that succeeds.
        val deleted: Boolean = WebDavActions.instance.delete(url, callback)
        if (!deleted) {
            return deleted
        }
        ScanRecords.markChildDeleted(warehouse.id, child)
        MHDatabase.getInstance().mhChildDao().delete(child)
        return deleted
    }

    suspend fun confirmDeleteComic(activity: ComicActivity, owner: ActionOwner, item: ComicItem) {
        val warehouse = MhDataRepository.queryWarehouse(item.record.warehouseId)
        // If the warehouse is unknown, no prompt is shown.
        if (warehouse != null) {
            val task = DeleteComicTask(activity, null, item, warehouse, null, 0)
            WebDavActions.showConfirm(
                activity,
                activity.resources.getString(R.string.is_delete),
                activity.resources.getString(R.string.delete_comic_message),
                activity.resources.getString(R.string.delete),
                ConfirmAction(owner, 2, task),
            )
        }
    }

    suspend fun deleteComicRecord(context: Context, comic: ComicRecord): Boolean {
        val uri = comic.uri
        var deletable = false
        try {
            val handle = FileSupport.open(context, uri)
            deletable = if (FileChecks.matches(handle.primaryId, handle.secondaryId)) handle.delete() else true
        } catch (e: Exception) {
        }
        if (!deletable) {
            return false
        }
        MhDataRepository.deleteRootRecords(comic)
        return true
    }

    suspend fun deleteComicFile(warehouse: Warehouse, comic: ComicRecord, callback: ValueCallback): Boolean {
        val path = comic.uri.toString()
        val url: WebUrl? = try {
            val builder = WebUrlBuilder(1)
            builder.parse(null, path)
            builder.build()
        } catch (e: IllegalArgumentException) {
            null
        }
        val deleted: Boolean = WebDavActions.instance.delete(url, callback)
        if (!deleted) {
            return deleted
        }
        // true here, where the scan's cleanup passes false.
        ScanRecords.markDeleted(warehouse.id, comic.id, true)
        MhDataRepository.deleteRootRecords(comic)
        return deleted
    }

    suspend fun loadChildInfo(context: Context, comic: ComicRecord): Any? {
        val result = ValueRef(0)
        withContext(Dispatchers.IO, ChildInfoTask(comic, context, result, null))
        return result.value
    }

    suspend fun updateCover(
        context: Context,
        item: ComicItem,
        childLoader: (suspend () -> ChildInfo?)?,
    ): Boolean {
        var updated = false
        val warehouse = MhDataRepository.queryWarehouse(item.record.warehouseId) ?: return updated
        val isDirectory = item.record.isDirectory
        // Folders skip the file walk and rely on the child loader. refresh is false here, unlike
        // refreshCover.
        val cover = KIND_18.findCover(
            context,
            warehouse,
            isDirectory,
            false,
            CoverFileSupplier(item, warehouse, context, 3),
            childLoader,
        ) as CoverFile?
        if (cover != null) {
            updated = MhDataRepository.applyRootUpdate(item.record, cover)
        }
        return updated
    }

    suspend fun findCover(
        context: Context,
        warehouse: Warehouse,
        skipFileSearch: Boolean,
        refresh: Boolean,
        fileProvider: () -> DocFile?,
        childLoader: (suspend () -> ChildInfo?)?,
    ): Any? {
        val result = ValueRef(0)
        // Without a configured name, "_cover_" is used. Uppercasing gives case-insensitive
        // matching.
        val coverName = (warehouse.coverName ?: "_cover_").uppercase(Locale.ROOT)
        if (!skipFileSearch) {
            val directory = fileProvider()
            if (directory != null) {
                val matcher = CoverMatcher(coverName, 7, result)
                // A rendezvous channel hands each file from the walker to the matcher one at a
                // time. running lets either side stop the walk.
                val channel = Channel<DocFile>(0)
                val running = AtomicBoolean(true)
                coroutineScope(DirectoryWalker(6, directory, channel, running, matcher, null))
            }
        }
        // The child-based lookup runs only when the file walk found nothing and a loader was
        // given.
        if (result.value != null || childLoader == null) {
            return result.value
        }
        val child = childLoader()
        if (child != null) {
            result.value = child.source.coverFinder().find(context, child, coverName, warehouse.storageType, refresh)
        }
        return result.value
    }

    suspend fun scanDirectoryEntries(
        context: Context,
        file: DocFile,
        callback: (String, Boolean) -> Boolean,
    ) {
        val groups = LinkedHashMap<String, List<String>>()
        val stopped = FlagRef()
        val current = ValueRef(0)
        val baseName = PathHelpers.baseName(file.name)
        iterateArchiveEntries(context, file.uri(), ArchiveEntryCollector(stopped, callback, current, baseName, groups))
        // a single folder inside the archive is replayed without the primary flag
        if (!stopped.value && groups.size == 1) {
            val iterator = groups.entries.first().value.iterator()
            while (iterator.hasNext() && callback(iterator.next(), false)) {
            }
        }
    }
}
