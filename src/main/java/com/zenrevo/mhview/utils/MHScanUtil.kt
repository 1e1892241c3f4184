/*
 * Runs a suspend scan task while keeping a shared scanning flag and reporting to an optional
 * scanReporter. scan sets the flag, calls l5j210 with the MH instance, marks the reporter's view
 * model as started and runs the task. Its finally block then runs on the main thread, finishes the
 * reporter, logs the end and clears the flag.
 */
package com.zenrevo.mhview.utils

import android.content.Context
import com.zenrevo.mhview.MH
import dalvik.annotation.optimization.FastNative
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import unnamed.DbTask
import unnamed.LogLevel
import unnamed.ScanCallbacks
import unnamed.dm

object MHScanUtil {
    var scanReporter: ScanCallbacks? = null
    var scanning = false

    suspend fun scan(task: suspend () -> Unit) {
        scanning = true
        l5j210(MH.getInstance())
        try {
            scanReporter?.let {
                it.fragment.getViewModel().apply {
                    scanStartTime = System.currentTimeMillis()
                    scanState.postValue(true)
                }
            }
            task.invoke()
        } catch (e: Exception) {
            // CancellationException is also an Exception, so cancellation is logged at level E
            // here and not rethrown.
            scanReporter?.let { ScanCallbacks.addLogEntry(it, LogLevel.E, "onScan error : ${e.message}") }
        } finally {
            // run the compiled block on the main thread
            withContext(Dispatchers.Main + NonCancellable, dm(2, 2, null) as suspend Any.() -> Unit)
            scanReporter?.finishScan(System.currentTimeMillis())
            scanReporter?.let { ScanCallbacks.addLogEntry(it, LogLevel.D, "scan end") }
            scanning = false
        }
    }

    /** The name MHScanService reads [scanning] by. */
    val isScanning: Boolean
        get() = scanning

    @FastNative
    external fun l5j210(context: Context)
}
