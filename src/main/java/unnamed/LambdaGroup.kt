package unnamed

import com.zenrevo.mhview.MH

/**
 * Value suppliers for lazies, by [kind]: 27 and 28 are TipDrawable's horizontal and vertical
 * padding around the load-error tip (16dp and 24dp in pixels). Other kinds belong to classes not in
 * the build yet and throw until they come.
 */
class LambdaGroup(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        27 -> ViewFinder.dpToPx(MH.getInstance(), 16f)
        28 -> ViewFinder.dpToPx(MH.getInstance(), 24f)
        else -> throw IllegalStateException("LambdaGroup kind $kind")
    }
}
