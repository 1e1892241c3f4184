/*
 * Holds a mutable sort type and a show-type bean. It is serializable by Moshi, and Parcelize
 * generates its Parcelable implementation.
 */
package com.zenrevo.mhview.databean.config

import android.os.Parcelable

import com.zenrevo.mhview.databean.other.MHTabShowTypeBean

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.JsonClass
import unnamed.ComicListSortType

@JsonClass(generateAdapter = true)
@Parcelize
data class MHTabConfigBean(
    var sortType: ComicListSortType,
    val showTypeBean: MHTabShowTypeBean,
): Parcelable
