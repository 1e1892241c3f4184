/*
 * Moshi-mapped record of a name, a required long, an optional long and an optional image type
 * string, stored under short JSON keys.
 */
package com.zenrevo.mhview.databean.other

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MHChildAppendInfo(
    @Json(name = "n") val name: String,
    @Json(name = "v1") val value1: Long,
    @Json(name = "v2") val value2: Long? = null,
    @Json(name = "itl") var imageTypeList: String? = null
)
