/*
 * Eight JSON-mapped values; sv, so and ss default to "", 0 and 0, so JSON may omit them.
 */
package com.zenrevo.mhview.databean.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MHDeviceInfoBean(
    val w: Int,
    val h: Int,
    val d: Int,
    val p: String,
    val s: String,
    val sv: String = "",
    val so: Long = 0L,
    val ss: Int = 0
)
