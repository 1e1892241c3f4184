/*
 * A Preference that reads its attributes from the MHSliderPreference styleable. These are three
 * floats with defaults 0, 1 and 0.1, and an optional string-array resource whose entries are
 * collected into a local list. Its default value is read as a float, with 0 when absent.
 */
package com.zenrevo.mh_ark.widget.preference

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.preference.Preference
import unnamed.Styleables

/**
 * 滑动条的偏好项目
 */
class MHSliderPreference(context: Context, attrs: AttributeSet?) :
    Preference(context, attrs, android.R.attr.preferenceStyle) {

    init {
        val descList = mutableListOf<CharSequence>()
        val sliderArray = context.obtainStyledAttributes(attrs, Styleables.MHSliderPreference)
        // 提取参数
        sliderArray.getFloat(
            0, 0f
        )
        sliderArray.getFloat(
            1, 1f
        )
        sliderArray.getFloat(
            2, 0.1f
        )
        val customSummaryResId = sliderArray.getResourceId(
            3, 0
        )
        // 提取描述
        descList.clear()
        if (customSummaryResId != 0) {
            try {
                // If the id does not name a string array, getStringArray throws, the exception is
                // caught and the list stays empty.
                val textArray = sliderArray.resources.getStringArray(customSummaryResId)
                descList.addAll(
                    textArray
                )
            } catch (e: Exception) {
            }
        }

        sliderArray.recycle()
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any {
        // 返回默认浮点数值
        return a.getFloat(index, 0f)
    }
}
