// AppUtils members that nothing in the app calls and that need classes the first commit does not
// hold: filterEnabledKeys (keeps map keys whose KeyState is neither disabled nor hidden; KeyState; owner unclear)
// and sortByCollation (natural-order sort by SortKeys under a Chinese collator: ValuePair,
// IterableSizes, CollectionHelpers, TaggedLambda(16)). Moved out of AppUtils.kt as they stood; this
// file is left out of the build (build/excluded.txt).
package unnamed

import android.content.Context
import android.database.SQLException
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.MaterialToolbar
import com.zenrevo.mhview.databean.other.MHChildAppendInfo

import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.nio.charset.Charset
import java.text.Collator
import java.util.Locale
import java.util.logging.Logger
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn


abstract class AppUtilsUncalled {
	companion object {

		/**
		 * Keeps keys whose KeyState is neither disabled nor hidden and that the predicate accepts,
		 * in map iteration order. A null value throws NullPointerException, and keys are cast to
		 * String.
		 */
		@JvmStatic
		fun filterEnabledKeys(map: Map<*, *>, predicate: DbTask): ArrayList<Any?> {
			val enabled = LinkedHashMap<Any?, Any?>()
			for (entry in map.entries) {
				val state = entry.value as KeyState?
				val disabled: Boolean = state?.disabled!!
				if (!disabled && !state!!.hidden) {
					enabled[entry.key] = entry.value
				}
			}

			val result = ArrayList<Any?>()
			for (key in enabled.keys) {
				if (predicate.invoke(key as String) as Boolean) {
					result.add(key)
				}
			}
			return result
		}

		/**
		 * A list of zero or one element is returned as the same instance. Anything else gives a
		 * new list ordered by buildSortKey under a Chinese-locale collator, with each key built
		 * once per item.
		 */
		@JvmStatic
		fun sortByCollation(list: List<*>, keySelector: DbTask): List<*> {
			if (list.size <= 1) {
				return list
			} else {
				val collator = Collator.getInstance(Locale.CHINA)
				val keyed = ArrayList<Any?>(IterableSizes.collectionSizeOrDefault(list, 10))
				for (item in list) {
					keyed.add(ValuePair(item, SortKeys.buildSortKey(keySelector.invoke(item) as String, collator)))
				}

				val sorted = CollectionHelpers.sortedWithComparator(keyed, TaggedLambda(16))
				val result = ArrayList<Any?>(IterableSizes.collectionSizeOrDefault(sorted, 10))
				for (pair in sorted) {
					result.add((pair as ValuePair).first)
				}
				return result
			}
		}
	}
}
