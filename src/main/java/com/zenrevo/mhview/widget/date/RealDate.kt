/*
 * Exposes startup, mode and date checks as a singleton, and forwards each one to a native function
 * that returns a Boolean. Some checks take the Application passed in as context, and
 * checkPreAppStart uses MH.getInstance() instead.
 */
package com.zenrevo.mhview.widget.date

import android.app.Application
import android.content.Context
import com.zenrevo.mhview.MH
import dalvik.annotation.optimization.FastNative
import kotlinx.coroutines.sync.Mutex

object RealDate {
    @JvmField
    val guard: Mutex = Mutex()

    @JvmStatic
    fun checkStartupMode(application: Application, type: Int, time: Long): Boolean {
        return b3227w(application, type, time)
    }

    @JvmStatic
    fun checkMode(application: Application, type: Int): Boolean {
        return b3314w(application, type)
    }

    fun isStartupValid(): Boolean {
        return b3217w()
    }

    fun checkPreAppStart(currentTime: Long, appTime: Long): Boolean {
        // The context comes from the global MH instance rather than from the caller.
        return b3214w(MH.getInstance(), currentTime, appTime)
    }

    fun checkDate(): Boolean = b3211w()

    @FastNative
    private external fun b3227w(
        context: Context,
        mode: Int,
        appStartTime: Long
    ): Boolean

    @FastNative
    private external fun b3314w(
        context: Context,
        mode: Int
    ): Boolean

    @FastNative
    private external fun b3217w(): Boolean

    @FastNative
    private external fun b3214w(
        context: Context,
        preAppStartTime: Long,
        appStartTime: Long
    ): Boolean

    @FastNative
    private external fun b3211w(): Boolean
}
