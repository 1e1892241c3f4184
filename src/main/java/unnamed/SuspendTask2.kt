/*
 * Runs one of two suspend steps as a hand-written coroutine, with the step picked by kind. invoke
 * calls create to get a fresh instance that carries the same captured values, then drives it
 * through invokeSuspend. Kind 9 calls MhHelper.showLoading with a block that has a WebDavSession
 * open a FileItem. The other step emits the previous and current WebDavPageState as a pair to the
 * view model's pageEvents. Each step sets label to 1 before starting its child call, so a resumed
 * call lands in the finishing branch.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.MainActivity
import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.config.ConfigListFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.tab.TabListFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.tag.TagListFragment
import com.zenrevo.mhview.databean.other.MHNativeFile
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import com.zenrevo.mhview.widget.date.RealDate
import com.zenrevo.mhview.widget.http.MHDownloadData
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Shared state machine for several suspend blocks; [kind] selects the block that runs.
 */
class SuspendTask2 : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 before the step starts and 1 after its child call has been started; any
     * other value throws IllegalStateException.
     */
    var label = 0
    val kind: Int
    var first: Any? = null
    var second: Any? = null
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(third: Any?, completion: Continuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.third = third
    }

    constructor(second: Any?, third: Any?, completion: Continuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.second = second
        this.third = third
    }


    /**
     * The value argument is ignored. Any kind outside 0 to 24 takes the else branch, so kind 30,
     * for example, yields a kind 25 instance.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): Continuation? {
        val captured = third
        return when (kind) {
            // Kinds 0 to 8 and 10 to 24 wait in SuspendTask2Pending.
            in 0..8, in 10..24 -> throw IllegalStateException("SuspendTask2 kind $kind is not in the build yet")
            9 -> SuspendTask2(first as Context?, second as WebDavSession?, captured as FileItem?, completion as Continuation, 9)
            else -> SuspendTask2(first as WebDavSettingViewModel?, second as WebDavPageState?, captured as WebDavPageState?, completion as Continuation, 25)
        }
    }

    /**
     * A new instance per call starts again at label 0, so the same lambda can be invoked more than
     * once.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation) as SuspendTask2).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            9 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val helper = MhHelper
                        val context = first as Context
                        val block: suspend () -> Unit = { (second as WebDavSession).openFolder(third as FileItem) }
                        // Set before the child starts, so that when it resumes this continuation
                        // the label 1 branch finishes the call instead of running the step again.
                        label = 1
                        // If the child finishes without suspending, control falls through to
                        // return Unit.
                        if (suspend { helper.showLoading(context, block) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    }
                    // Reached on resumption; the result is checked before Unit is returned.
                    1 -> result.getOrThrow()
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }
            // Kinds 0 to 8 and 10 to 24 wait in SuspendTask2Pending.
            in 0..8, in 10..24 -> throw IllegalStateException("SuspendTask2 kind $kind is not in the build yet")
            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val events = (first as WebDavSettingViewModel).pageEvents
                        val previous = second as WebDavPageState
                        val current = third as WebDavPageState
                        // The previous state goes first and the current state second.
                        val change = Pair(previous, current)
                        label = 1
                        // A suspended marker is passed straight up to the caller, and the call
                        // later resumes at label 1.
                        if (suspend { events.emit(change) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }
        }
    }
}
