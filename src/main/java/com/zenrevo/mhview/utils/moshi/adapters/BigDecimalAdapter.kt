package com.zenrevo.mhview.utils.moshi.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BigDecimalAdapter {
    @FromJson
    fun fromJson(value: Double): java.math.BigDecimal {
        // Going through the Double's string form keeps its short decimal, so 0.1 becomes 0.1
        // rather than the full binary expansion.
        return java.math.BigDecimal(value.toString())
    }

    @ToJson
    fun toJson(value: java.math.BigDecimal): Double {
        return value.toDouble()
    }
}
