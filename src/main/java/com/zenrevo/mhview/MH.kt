package com.zenrevo.mhview

import android.app.Application
import android.content.Context
import okhttp3.OkHttpClient
import unnamed.ResourceHelper
import unnamed.StartInitializer

/**
 * Process-wide holder. The application field must be assigned before getInstance or getString is called.
 */
object MH {
    @JvmField
    var application: Application? = null

    /** Builds the shared OkHttp client (StartInitializer kind 0); App sets it in onCreate. */
    @JvmField
    var initializer: StartInitializer<*>? = null

    /** The shared OkHttp client, built on first use by [initializer]. */
    @JvmField
    val clientLazy: Lazy<OkHttpClient> = lazy { initializer!!.invoke() as OkHttpClient }

    @JvmField
    val imageLoader: Lazy<Any?> = lazy(StartInitializer<Any?>(15))

    @JvmField
    val resourceHelper: ResourceHelper = ResourceHelper()

    init {
        // Loads the native library the first time the MH object is accessed.
        System.loadLibrary("MHView_Android")
    }

    /** The same lazy client as [clientLazy]. */
    val client: Lazy<OkHttpClient>
        get() = clientLazy

    val context: Context?
        get() = application

    fun getString(resId: Int): String {
        return getInstance().getString(resId)
    }

    fun getString2(resId: Int): String = getString(resId)

    @JvmStatic
    fun getInstance(): Application {
        // Throws NullPointerException if application has not been set.
        return application!!
    }

    /** Native sponsor check of the older settings screens. */
    external fun l5j2h0(): Boolean
}
