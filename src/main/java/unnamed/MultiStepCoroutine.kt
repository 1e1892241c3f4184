/*
 * Runs a warehouse action under a progress helper as a two-step suspend state machine. The
 * receiver is a RemoteWarehouseFragment and the input is a WarehouseEntity. invoke makes a fresh
 * instance through create and starts it with Unit. invokeSuspend then moves from label 0, which
 * starts the progress work, to label 1, which finishes with Unit.
 */
package unnamed

import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.MainActivity
import com.zenrevo.mh_ark.ui.fragment.SearchFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.scan.ScanFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.tab.TabListFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.RemoteWarehouseFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.setting.WebDavSettingFragment
import com.zenrevo.mhview.widget.http.MHDownloadData
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Several suspend lambdas sharing one state machine; [variant] selects the body.
 */
class MultiStepCoroutine(
    val input: Any?,
    completion: Continuation<Any?>?,
    val variant: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Filled only by the secondary constructor and read as the fragment in variant 11.
     */
    var receiver: Any? = null
    /**
     * Resume point: 0 before the first run, 1 once the progress work has started, and anything
     * else raises an error.
     */
    var label: Int = 0


    /**
     * Used by create so that the copy keeps this instance's receiver alongside the input and
     * variant.
     */
    constructor(receiver: Any?, input: Any?, completion: Continuation<Any?>?, variant: Int) :
        this(input, completion, variant) {
        this.receiver = receiver
    }

    /**
     * Each call yields a new instance with label 0, so a started instance's state is never reused.
     */
    override fun create(receiver: Any?, completion: Continuation<*>): Continuation<Any?> {
        val completion = completion as Continuation<Any?>
        return when (variant) {
            // Variants other than 11 wait in MultiStepCoroutinePending.
            11 -> MultiStepCoroutine(this.receiver, input, completion, 11)
            else -> throw IllegalStateException("MultiStepCoroutine variant $variant is not in the build yet")
        }
    }

    /**
     * Every branch does the same thing, so the result is COROUTINE_SUSPENDED or Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val m = Unit
        return when (variant) {
            13 -> (create(p1, p2 as Continuation<*>) as MultiStepCoroutine).invokeSuspend(m)
            5 -> (create(p1, p2 as Continuation<*>) as MultiStepCoroutine).invokeSuspend(m)
            20 -> (create(p1, p2 as Continuation<*>) as MultiStepCoroutine).invokeSuspend(m)
            else -> (create(p1, p2 as Continuation<*>) as MultiStepCoroutine).invokeSuspend(m)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val m = Unit
        val rawCoroutineSuspended = COROUTINE_SUSPENDED

        return when (variant) {
            11 -> when (label) {
                0 -> {
                    Checks.throwOnFailure(result)
                    val fragment = receiver as RemoteWarehouseFragment
                    val context = fragment.requireContext()
                    val action = CoroutineAction(input as WarehouseEntity, fragment, null, 13)
                    // Set before starting, so that a later resume enters step 1 instead of
                    // repeating step 0.
                    label = 1
                    // This instance is the completion; if the work suspends the marker passes up,
                    // otherwise step 0 ends with Unit and runWithProgress's value is dropped.
                    suspend { MhHelper.runWithProgress(context, action) }.startCoroutineUninterceptedOrReturn(this).let {
                        if (it === rawCoroutineSuspended) rawCoroutineSuspended else m
                    }
                }

                // Reached only when the suspended progress work resumes this continuation.
                1 -> {
                    Checks.throwOnFailure(result)
                    m
                }

                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            // Variants other than 11 wait in MultiStepCoroutinePending.
            else -> throw IllegalStateException("MultiStepCoroutine variant $variant is not in the build yet")
        }
    }
}
