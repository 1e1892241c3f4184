package com.zenrevo.mhview

import android.app.Application
import com.zenrevo.mh_ark.App
import unnamed.Initializer
import unnamed.LazyValue
import unnamed.ResourceHelper

/**
 * Process-wide holder. The app field must be assigned before getInstance or getString is called.
 */
object MH {
    @JvmField
    var app: App? = null

    @JvmField
    var cache: Initializer? = null

    @JvmField
    val imageLoader: LazyValue = LazyValue(Initializer(15))

    @JvmField
    val resourceHelper: ResourceHelper = ResourceHelper()

    init {
        // Loads the native library the first time the MH object is accessed.
        System.loadLibrary("MHView_Android")
    }

    fun getString(resId: Int): String {
        return getInstance().getString(resId)
    }

    @JvmStatic
    fun getInstance(): Application {
        // Throws NullPointerException if app has not been set.
        return app!!
    }
}
