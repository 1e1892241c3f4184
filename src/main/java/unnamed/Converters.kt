package unnamed

import android.net.Uri
import androidx.room.TypeConverter
import com.zenrevo.mhview.databean.other.MHNativeFile
import com.zenrevo.mhview.databean.other.MHPdfNativeFile

/**
 * Room type converters (listed in MHDatabase's @TypeConverters) for uris (TEXT) and for the image
 * beans kept in mh_root.cover and mh_bookmarks.image (TEXT, the bean's toString() form).
 */
object Converters {
    @TypeConverter
    @JvmStatic
    fun toUri(value: String?): Uri? = value?.let { Uri.parse(it) }

    @TypeConverter
    @JvmStatic
    fun fromUri(uri: Uri?): String? = uri?.toString()

    @TypeConverter
    @JvmStatic
    fun fromImageBean(bean: MHBaseImageBean?): String? = bean?.toString()

    /**
     * Forms are tried in a fixed order: pdf native file, native file, image path, the literal
     * "WebCoverImage", then any URI. The first form that yields a bean wins. A form that throws
     * while parsing just falls through to the next.
     */
    @TypeConverter
    @JvmStatic
    fun toImageBean(value: String?): MHBaseImageBean? {
        var source = value ?: return null
        // Form "uri//pdfNativeFile=a:b" with two ints. 16 skips the marker itself.
        try {
            val index = source.indexOf("//pdfNativeFile=")
            if (index > -1) {
                val parts = source.substring(index + 16).split(":")
                if (parts.size == 2) {
                    return PdfFileBean(Uri.parse(source.substring(0, index)), MHPdfNativeFile(parts[0].toInt(), parts[1].toInt()))
                }
            }
        } catch (e: Exception) {
        }
        try {
            // Same layout with "//nativeFile=". 13 is that marker's length.
            val index = source.indexOf("//nativeFile=")
            if (index > -1) {
                val parts = source.substring(index + 13).split(":")
                if (parts.size == 2) {
                    return FileBean(Uri.parse(source.substring(0, index)), MHNativeFile(parts[0].toInt(), parts[1].toInt()))
                }
            }
        } catch (e: Exception) {
        }
        try {
            val epubIndex = source.indexOf("//isEpub")
            // Everything from "//isEpub" on is dropped, and epub paths never carry an image index.
            val isEpub = epubIndex > -1
            var path = if (isEpub) source.substring(0, epubIndex) else source
            var zipImageIndexData: ZipImageIndexData? = null
            if (!isEpub) {
                val imageIndex = path.indexOf("//imageIndex=")
                if (imageIndex > -1) {
                    // 13 is the length of "//imageIndex=". Both parts must parse as longs, else no
                    // index is kept; the suffix is cut either way.
                    zipImageIndexData = try {
                        val parts = path.substring(imageIndex + 13).split(":")
                        if (parts.size == 2) ZipImageIndexData(parts[0].toLong(), parts[1].toLong()) else null
                    } catch (e: Exception) {
                        null
                    }
                    path = path.substring(0, imageIndex)
                }
            }
            // Layout is "uri//imagePath=path", with the image path running to the end.
            val pathIndex = path.indexOf("//imagePath=")
            if (pathIndex > -1) {
                return ChapterRequest(Uri.parse(path.substring(0, pathIndex)), path.substring(pathIndex + 12), zipImageIndexData, isEpub)
            }
        } catch (e: Exception) {
        }
        // Only this exact string matches.
        if (source == "WebCoverImage") return UriBean(Uri.parse(source))
        return try {
            // isCustom is true only when the marker is present; the marker and everything after it
            // are removed before parsing.
            val customIndex = source.indexOf("//isCustom")
            val isCustom = customIndex > -1
            if (isCustom) source = source.substring(0, customIndex)
            UriFlagBean(Uri.parse(source), isCustom)
        } catch (e: Exception) {
            // Unparsable source: no bean
            null
        }
    }
}
