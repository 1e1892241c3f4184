/*
 * ScanUtilsUncalled gathers unrelated helpers behind one class whose only state is the
 * constructor-fixed kind. The companion functions read an APK signing block from a ZIP file by
 * cutting length-prefixed slices out of ByteBuffers, convert between type descriptor strings and
 * converter objects, and wrap plain Kotlin values as constant values. readZipFooter and
 * readHexDigest both rest on sliceBytes, which advances the source buffer's position and leaves
 * its limit as it was. The interface methods answer member queries with empty lists or throw, and
 * parse picks its JSON reading by kind.
 */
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


// ScanUtils members that nothing in the app calls: library code merged into the class (Kotlin
// reflection's class-part provider, error reporter, DFS neighbours, platform declaration filter and
// flexible type factory; Lottie's value parsers; the APK signing block reader; a path step). Moved
// out of ScanUtils.kt as they stood; the original class header was:
// class ScanUtils(val kind: Int) : ClassMemberProvider, HierarchyErrorReporter, JsonValueParser,
//     DescriptorNeighbors, DeclarationFilter, FlexibleTypeFactory, ScanComponent {
// This file is left out of the build (build/excluded.txt).

class ScanUtilsUncalled(val kind: Int) : ClassMemberProvider, HierarchyErrorReporter, JsonValueParser,
    DescriptorNeighbors, DeclarationFilter, FlexibleTypeFactory, ScanComponent {

    companion object {
        /**
         * Returns a view of the next size bytes from the current position, in the source's byte
         * order, and moves the source past them. For example, position 10, limit 50 and size 8
         * give a slice of bytes 10 to 17, and the source ends at position 18 with limit 50. Size
         * 45 would need limit 55, beyond 50, so it throws BufferUnderflowException. The newLimit
         * >= startOffset check catches an Int sum that wrapped negative. The finally block
         * restores the limit whether or not slicing succeeds.
         */
        @JvmStatic
        fun sliceBytes(buffer: ByteBuffer, size: Int): ByteBuffer {
            if (size >= 0) {
                val oldLimit = buffer.limit()
                val startOffset = buffer.position()
                val newLimit = size + startOffset
                if (newLimit >= startOffset) {
                    if (newLimit <= oldLimit) {
                        buffer.limit(newLimit)
                        try {
                            val byteBuffer = buffer.slice()
                            byteBuffer.order(buffer.order())
                            buffer.position(newLimit)
                            return byteBuffer
                        } finally {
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
         * Reads a 4-byte length in the buffer's byte order, then slices that many bytes. With
         * fewer than 4 bytes left it returns null and does not move the position. A length larger
         * than what remains also returns null, but the 4 length bytes have already been consumed.
         * A negative length throws. For example, with 10 bytes remaining and a prefix of 6, the
         * result holds the next 6 bytes and nothing is left.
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

        /**
         * Opens one sized record and skips its first sized element. From the second element it
         * reads an Int-length byte array and renders it as lowercase hex. Each byte is masked to
         * 0..255 and padded to two digits, so -1 becomes "ff" and 5 becomes "05". Any missing or
         * too-short piece ends in null.
         */
        @JvmStatic
        fun readHexDigest(buffer: ByteBuffer): String? {
            val certificates = readSizedBuffer(buffer)
            if (certificates != null) {
                // The result is discarded; the call only advances certificates past its first
                // sized element.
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

        /**
         * SECOND maps to 3, THIRD to 4 and FOURTH to 2. Null and every other constant fall through
         * to 1.
         */
        @JvmStatic
        fun mapVersionType(type: MappedType?): Int {
            return when (type) {
                MappedType.SECOND -> 3
                MappedType.THIRD -> 4
                MappedType.FOURTH -> 2
                else -> 1
            }
        }

        /**
         * Recurses once per array level and adds '[' each time. A primitive uses its kind's key,
         * or "V" when the kind is null, and an object is wrapped as L…;. For example, two nested
         * ArrayConverters around ObjectConverter("a/B") give "[[La/B;". Any other JsonConverters
         * subtype throws NoWhenBranchMatchedException.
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
         * Each element goes through createConstantValue without a module, and elements that yield
         * null are dropped. A module supplies the array type from its builtIns; without one, the
         * type is built by ArrayTypeFactory.
         */
        @JvmStatic
        fun createArrayValue(values: List<*>, module: ModuleModel?, type: PrimitiveElement): ArrayValue {
            val items = values.toList().mapNotNull { createConstantValue(it, null) }
            if (module != null) {
                return TypedArrayValue(items, module.builtIns().arrayTypeFor(type))
            }
            return ArrayValue(items, ArrayTypeFactory(9, type))
        }

        /**
         * Float, Double and Boolean all become ScalarValue. Each primitive array type is boxed
         * into a list and handed to createArrayValue together with module. Null maps to NullValue,
         * while any other type, such as a List, returns null, which createArrayValue then drops.
         */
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
                null -> NullValue(null)
                else -> null
            }
        }

        /**
         * Compares the first character with the first character of each CueResult key, and a match
         * is returned before the 'V' and '[' checks run. An empty string throws on s[0]. Anything
         * not matched earlier has its first and last characters stripped, so "La/B;" gives
         * ObjectConverter("a/B"). "[La/B;" becomes ArrayConverter(ObjectConverter("a/B")).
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
            return ObjectConverter(s.substring(1, s.length - 1))
        }

        /**
         * Finds the end-of-central-directory record and checks that the central directory ends
         * exactly at it. It reads the block just before the central directory, then scans that
         * block's id-value entries for one id. It returns the matching value with the block's
         * offset and total size, or null at any failed check. Files shorter than 22 bytes return
         * null without a search.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readZipFooter(file: RandomAccessFile): SigningBlock? {
            val eocd = if (file.channel.size() < 22L) {
                null
            } else {
                // The second locate call, with 65535, runs only when the first one, with 0, finds
                // nothing.
                ZipEocd.locate(file, 0) ?: ZipEocd.locate(file, 65535)
            }
            val footer = if (eocd != null) Pair(eocd.first, eocd.second) else null
            if (footer != null) {
                val eocdBuffer = footer.first as ByteBuffer
                val eocdOffset = (footer.second as Number).toLong()
                // Checks the 4 bytes that sit 20 bytes before the record; an archive whose
                // signature matches there yields null.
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
                    // Masking makes the 32-bit value unsigned, so a stored -1 reads as 4294967295
                    // instead of a negative offset.
                    val cdOffset = eocdBuffer.getInt(eocdBuffer.position() + 16).toLong() and 0xffffffffL
                    val centralDirOffset: Long? = if (cdOffset > eocdOffset) {
                        null
                    } else {
                        if (eocdBuffer.order() != littleEndian) {
                            throw IllegalArgumentException("ByteBuffer byte order must be little endian")
                        }
                        // The value at offset 12 plus the start must land exactly on the EOCD
                        // offset, or the result is null. For example, start 1000 and value 200
                        // pass only when the EOCD sits at 1200.
                        if ((eocdBuffer.getInt(eocdBuffer.position() + 12).toLong() and 0xffffffffL) + cdOffset != eocdOffset) {
                            null
                        } else {
                            cdOffset
                        }
                    }
                    if (centralDirOffset != null) {
                        var block: Triple<ByteBuffer, Long, Int>? = null
                        // At least 32 bytes must precede the central directory. The 24-byte footer
                        // read from just before it holds a size at byte 0 and two magic longs at
                        // bytes 8 and 16.
                        if (centralDirOffset >= 32L) {
                            val blockFooter = ByteBuffer.allocate(24)
                            blockFooter.order(littleEndian)
                            file.seek(centralDirOffset - blockFooter.capacity())
                            file.readFully(blockFooter.array(), blockFooter.arrayOffset(), blockFooter.capacity())
                            // "APK Sig Block 42" magic
                            if (blockFooter.getLong(8) == 2334950737559900225L && blockFooter.getLong(16) == 3617552046287187010L) {
                                val sizeInFooter = blockFooter.getLong(0)
                                if (sizeInFooter >= blockFooter.capacity() && sizeInFooter <= 2147483639L) {
                                    // The whole block is the footer's size plus the 8-byte leading
                                    // copy of that size. For example, size 4096 gives 4104 bytes
                                    // starting 4104 bytes before the central directory. The
                                    // leading copy must equal the footer's value.
                                    val totalSize = (8L + sizeInFooter).toInt()
                                    val blockOffset = centralDirOffset - totalSize
                                    if (blockOffset >= 0L) {
                                        val wholeBlock = ByteBuffer.allocate(totalSize)
                                        wholeBlock.order(littleEndian)
                                        file.seek(blockOffset)
                                        file.readFully(wholeBlock.array(), wholeBlock.arrayOffset(), wholeBlock.capacity())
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
                                // The entry area runs from byte 8, after the leading size, to 24
                                // bytes before the end, where the footer starts.
                                val end = blockBuffer.capacity() - 24
                                if (end < 8) {
                                    throw IllegalArgumentException("end < start: $end < 8")
                                }
                                val capacity = blockBuffer.capacity()
                                if (end > blockBuffer.capacity()) {
                                    throw IllegalArgumentException("end > capacity: $end > $capacity")
                                }
                                // The position is reset to 0 before each limit change, so the old
                                // position is set only after the old limit is back. blockBuffer is
                                // therefore unchanged afterwards.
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
                                    blockBuffer.position(0)
                                    blockBuffer.limit(oldLimit)
                                    blockBuffer.position(oldPosition)
                                }
                                var found: ByteBuffer? = null
                                // Each entry is an 8-byte length followed by that many bytes, the
                                // first 4 of which are an id. The scan stops at a length below 4,
                                // above Int range, or past the remaining bytes. nextPosition is
                                // taken before the id is read, so a non-matching entry is skipped
                                // whole.
                                while (pairs.hasRemaining() && pairs.remaining() >= 8) {
                                    val pairLength = pairs.getLong()
                                    if (pairLength < 4L || pairLength > 2147483647L) {
                                        break
                                    }
                                    val length = pairLength.toInt()
                                    val nextPosition = pairs.position() + length
                                    if (length > pairs.remaining()) {
                                        break
                                    }
                                    // APK Signature Scheme v2 block id
                                    if (pairs.getInt() == 1896449818) {
                                        // The slice excludes the 4 id bytes; an entry of length 12
                                        // yields an 8-byte value.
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


    fun isOk(): Boolean {
        return this is ReadyMarker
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
     * The member queries here, and getFunctions, getFunctionNames and getConstructors below,
     * answer with empty lists for any class.
     */
    override fun getSupertypes(classModel: ClassModel): Collection<*> {
        return emptyList<Any>()
    }

    override fun getFunctions(name: MemberName, classModel: ClassModel): Collection<*> {
        return emptyList<Any>()
    }

    /**
     * Throws instead of recording, so an incomplete hierarchy aborts whatever called the reporter.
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

    /**
     * Anything other than a ValueParam fails the cast with ClassCastException. The neighbours are
     * the originals of the parameters it overrides.
     */
    override fun getNeighbors(current: Any?): Iterable<*> {
        val param = current as ValueParam
        return param.overridden().map { it.original() }
    }

    /**
     * Excludes exactly the functions carrying the platformDependent annotation.
     */
    override fun isFunctionAvailable(classModel: ClassModel, function: FunctionModel): Boolean {
        return !function.annotations.hasAnnotation(AnnotationNames.platformDependent)
    }

    override fun reportCannotInferVisibility(callable: CallableModel) {
        throw IllegalStateException("Cannot infer visibility for $callable")
    }

    /**
     * Throws for every call.
     */
    override fun create(
        proto: TypeProto,
        flexibleId: String,
        lowerBound: SimpleTypeModel,
        upperBound: SimpleTypeModel,
    ): TypeModel {
        throw IllegalArgumentException("This method should not be used.")
    }

    /**
     * kind chooses the reading. In branch 10, one number is scaled and rounded, so 2.4 with scale
     * 2 gives 5. Branch 24 always reads a point. Branch 26 chooses by the peeked token, and the
     * remaining kinds read a two-value scale.
     */
    override fun parse(reader: JsonTokenReader, scale: Float): Any? {
        when (kind) {
            10 -> return Math.round(JsonValues.valueOf(reader) * scale)
            24 -> return JsonValues.toPoint(reader, scale)
            26 -> {
                val token = reader.peek()
                val point: PointF
                // Tokens 1 and 3 both go to JsonValues.toPoint. Token 7 reads two bare doubles
                // from the current container. Any other token throws.
                if (token == 1) {
                    point = JsonValues.toPoint(reader, scale)
                } else if (token == 3) {
                    point = JsonValues.toPoint(reader, scale)
                } else if (token == 7) {
                    point = PointF(reader.nextDouble().toFloat() * scale, reader.nextDouble().toFloat() * scale)
                    // Leftover values are consumed so the reader ends at the close of the current
                    // container.
                    while (reader.hasNext()) {
                        reader.skipValue()
                    }
                } else {
                    throw IllegalArgumentException("Cannot convert json to point. Next token is " + TextFormat.tokenName(token))
                }
                return point
            }
            else -> {
                // The array wrapper is optional; beginArray and endArray run only when one is
                // present.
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
                // Both values are percentages, so [50, 200] with scale 2 gives 1.0 and 4.0.
                return ScalePair(scaleX / 100.0f * scale, scaleY / 100.0f * scale)
            }
        }
    }

}
