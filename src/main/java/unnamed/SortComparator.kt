package unnamed

import java.text.Collator

/**
 * Comparators over (FileItem, sort key) pairs, one per kind, as [FileItem.getChildren] builds them:
 * kind 14 orders by the name's sort key, kind 15 by the directory flag (false before true).
 */
class SortComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        val first = a as Pair<*, *>
        val second = b as Pair<*, *>
        return when (kind) {
            15 -> (first.first as FileItem).isDirectory().compareTo((second.first as FileItem).isDirectory())
            else -> (first.second as String).compareTo(second.second as String)
        }
    }

    companion object {
        /**
         * A key whose plain string order is the collator's order of [name]: the collation key
         * bytes written as hex.
         */
        @JvmStatic
        fun sortKey(name: String, collator: Collator): String {
            val bytes = collator.getCollationKey(name).toByteArray()
            val builder = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                builder.append(String.format("%02x", b.toInt() and 0xff))
            }
            return builder.toString()
        }
    }
}
