/*
 * Acts as a three-argument callback whose behaviour is chosen by kind, with receiver and argument
 * holding the objects it works on. Kind 2 sets the bottom margin of a ReadBindingHolder's bottom
 * view. Other kinds, apart from 0 and 1 which throw, build a ReadPageResult for a ReadFragment:
 * the slot count, the slot index, the cached text cut to the range, and whether a previous and a
 * next move exist.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment
import kotlinx.coroutines.launch

class LambdaHandler(
    val receiver: Any?,
    val kind: Int,
    val argument: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // kinds 0 and 1 wait in LambdaHandlerPending.kt
        0, 1 -> throw IllegalStateException("LambdaHandler kind $kind")
        2 -> {
            val holder = receiver as ReadBindingHolder
            val frag = argument as ReadFragment
            val v = p3 as Int
            val bind = holder.bottomView
            val bot = bind.layoutParams as ConstraintLayout.LayoutParams
            // The margin is the larger of p3 and lazyDispatchValue. For example, 24 and 40 give
            // 40.
            bot.bottomMargin = kotlin.math.max(
                v,
                (frag.lazyDispatchValue.value as kotlin.Number).toInt(),
            )
            bind.layoutParams = bot
        }
        else -> {
            val frag = receiver as ReadFragment
            val cache = argument as CacheSizeHolder
            val iv = p1 as Int
            val current = p2 as Boolean
            val autoPlay = p3 as Boolean

            val reg = frag.pageViewModel
            reg.currentIndex = reg.clampIndex(iv, current)
            val reg2 = frag.pageViewModel
            // With a range set and autoPlay off, only the range counts, so range (10, 20) gives 10
            // slots. Otherwise every page counts.
            val totalSlots = if (reg2.hasRange() && !autoPlay) {
                reg2.range(false).let { (xa, ya) -> ya - xa }
            } else {
                reg2.pages.size
            }
            var slotIndex = iv
            val slotModel = frag.pageViewModel
            // slotIndex comes from the raw p1, not the clamped index. It is made relative to the
            // range start and clamped into it: range (10, 20) and p1 = 25 give min(9, max(0, 15))
            // = 9.
            if (slotModel.hasRange() && !autoPlay) {
                slotModel.range(false).let { (xa, ya) ->
                    slotIndex = minOf(ya - xa - 1, maxOf(0, slotIndex - xa))
                }
            }
            val readPosition = frag.readViewModel.position()
            val hasPrevRead = readPosition > 0
            val hasNextRead = (readPosition + 1) < frag.readViewModel.pages().size
            val pageIndex = frag.pageViewModel.currentIndex
            val hasPrevPage = !autoPlay && pageIndex > 0
            val hasNextPage = !autoPlay && (pageIndex + 1) < frag.pageViewModel.chapters.size
            val hasPrevious = hasPrevRead || hasPrevPage
            val hasNext = hasNextRead || hasNextPage
            val reg3 = frag.pageViewModel
            val text = cache.text
            var rangeText: String? = null
            if (text != null) {
                // Text whose length differs from the page count is cleared and reloaded in the
                // background, and rangeText stays null for this call. If the substring throws, the
                // whole text is used instead.
                if (text.length != reg3.pages.size) {
                    cache.updateText(null)
                    reg3.viewModelScope.launch {
                        cache.reload()
                    }
                } else if (reg3.hasRange() && !autoPlay) {
                    reg3.range(false).let { (xa, ya) ->
                        rangeText = try {
                            text.substring(xa, ya)
                        } catch (e: Exception) {
                            e.message
                            text
                        }
                    }
                } else {
                    rangeText = text
                }
            }
            ReadPageResult(totalSlots, slotIndex, rangeText, hasPrevious, hasNext)
        }
    }
}
