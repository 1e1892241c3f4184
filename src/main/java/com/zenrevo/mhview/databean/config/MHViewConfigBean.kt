/*
 * Combines device information and an MHConfigBean into one JSON-mapped object.
 */
package com.zenrevo.mhview.databean.config

import com.zenrevo.mhview.databean.room.config.MHConfigBean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MHViewConfigBean(
    val deviceInfo: MHDeviceInfoBean,
    val config: MHConfigBean
)
