package unnamed

import com.squareup.moshi.Types
import com.zenrevo.mhview.databean.other.MHChildAppendInfo

/**
 * Append-info comparison for the reader (the same rule as AppUtils.isSameSpec, whose grab-bag class
 * is not in the build).
 */
object StringUtils {
    /**
     * If either side is "/", plain string equality decides. Text starting with '[' is a list and
     * other text one object; a list never matches an object. Unparseable text counts as null.
     */
    @JvmStatic
    fun isSameSpec(first: String?, second: String?): Boolean {
        if (first == "/" || second == "/") return first == second
        val firstIsList = first?.startsWith("[") == true
        val secondIsList = second?.startsWith("[") == true
        if (firstIsList != secondIsList) return false
        if (!firstIsList) return isSameAppendInfo(parse(first), parse(second))
        val firstList = parseList(first)
        val secondList = parseList(second)
        if (firstList?.size != secondList?.size) return false
        if (firstList == null || secondList == null) return true
        return firstList.indices.all { isSameAppendInfo(firstList[it], secondList[it]) }
    }

    /** Two nulls are equal; otherwise name, value1 and value2 decide. */
    @JvmStatic
    fun isSameAppendInfo(first: MHChildAppendInfo?, second: MHChildAppendInfo?): Boolean =
        first?.name == second?.name && first?.value1 == second?.value1 && first?.value2 == second?.value2

    private fun parse(text: String?): MHChildAppendInfo? = text?.let {
        try {
            MoshiProvider.moshi.adapter(MHChildAppendInfo::class.java).fromJson(it)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun parseList(text: String?): List<MHChildAppendInfo?>? = text?.let {
        try {
            val type = Types.newParameterizedType(List::class.java, MHChildAppendInfo::class.java)
            MoshiProvider.moshi.adapter<List<MHChildAppendInfo?>>(type).fromJson(it)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
