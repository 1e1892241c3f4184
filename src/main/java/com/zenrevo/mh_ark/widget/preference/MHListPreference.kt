/*
 * A list preference that drops the positions in hiddenIndexes from both entries and entry values,
 * so the two arrays stay aligned. For example, entries A, B, C with hiddenIndexes [1] give A and
 * C.
 */
package com.zenrevo.mh_ark.widget.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference
import java.util.ArrayList

class MHListPreference(
    context: Context, attrs: AttributeSet?
) : ListPreference (context, attrs) {

    /**
     * Indexes refer to positions in the unfiltered arrays.
     */
    val hiddenIndexes = ArrayList<Int>()

    override fun getEntries(): Array<CharSequence> {
        val baseEntries = super.getEntries()
        return baseEntries.filterIndexed { index, _ -> index !in hiddenIndexes }.toTypedArray()
    }

    override fun getEntryValues(): Array<CharSequence> {
        val baseValues = super.getEntryValues()
        return baseValues.filterIndexed { index, _ -> index !in hiddenIndexes }.toTypedArray()
    }
}
