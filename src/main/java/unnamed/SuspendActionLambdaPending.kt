// SuspendActionLambdaPending: cases moved verbatim out of SuspendActionLambda (left out of the build,
// listed in build/excluded.txt). It holds the two Context constructors (cases 1 and 2) and cases 0 to 10
// and 12 to 15 of create, invoke and invokeSuspend. They wait for classes not in the build yet:
// TaskHolder, BooleanCallback, ContextTaskRunner and the Background*Block lambdas (0 to 4, which
// ActionHandler2 (1) and ActionDispatcher (3) construct), the flow/channel operator state (5, 6),
// EntryLookup and EntryReader (7, 10; DownloadTaskContinuation constructs 10; case 8, the EPUB
// container/OPF reader, is back), ScanEntry/MessageChannel (9), the paging snapshot state PageSnapshot and
// PageStateHolder (12, 13), ReadFragment, ReadViewModel, ReadBinding and MHView.loadChapter (14,
// ActionDispatcher) and ScopedBlock/ScopeRunner (15, LifecycleCoroutineObserver). Until then these kinds
// reach the else branch of SuspendActionLambda. Each part goes back into SuspendActionLambda, at the
// place named above it, when those classes land.
package unnamed
import android.content.Context
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import java.util.concurrent.atomic.AtomicBoolean

import androidx.room.util.DBUtil
import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment
import com.zenrevo.mhview.MHView
import com.zenrevo.mhview.utils.filehelper.MHZipFastHelper

/**
 * Holds, for each caseId, the create, invoke and invokeSuspend bodies of a suspend lambda.
 * Captured values live in the slots stateC, stateD, stateE and captured, and invokeSuspend reads
 * each one back from the same slot create filled. Values that must outlive a suspension are
 * written into a slot before the suspending call, and label records which suspension point a
 * resume returns to. Label 0 means the first run.
 */
class SuspendActionLambdaPending {
    // constructors: after the fields of SuspendActionLambda (before constructor(value, completion, caseId))
    constructor(
        completion: ContinuationHandle?,
        first: UnaryInvokable?,
        second: UnaryInvokable?,
        holder: TaskHolder?,
        context: Context?
    ) : super(2, completion) {
        // Case 1 puts context in stateD, first in stateE, holder in stateC and second in captured.
        // create case 1 and invokeSuspend case 1 read these exact slots, so a change to one of the
        // three must be made in all of them.
        caseId = 1
        stateD = context
        stateE = first
        stateC = holder
        captured = second
    }

    /**
     * This overload takes different parameter types in a different order, so it does not clash
     * with the first one. Case 2 keeps text in stateE, and invokeSuspend case 2 hands holder, text
     * and callback to BackgroundBlock.
     */
    constructor(
        context: Context?,
        holder: TaskHolder?,
        text: String?,
        callback: UnaryInvokable?,
        completion: ContinuationHandle?
    ) : super(2, completion) {
        caseId = 2
        stateD = context
        stateC = holder
        stateE = text
        captured = callback
    }

    // create(value, completion): cases 0 to 10, before case 11
    fun part109() {
        // create builds a fresh instance with the same captured values for each invocation. Where
        // the incoming value is needed later, it is written into a state slot of the new instance
        // and not of this one.
        when (caseId) {
            // Case 0 reads the MainActivity from stateE, the TaskHolder from stateC and the
            // BooleanCallback from captured, which are the slots invokeSuspend case 0 uses.
            0 -> return SuspendActionLambda(stateE as MainActivity?, stateC as TaskHolder?, captured as BooleanCallback?, completion, 0)
            // Case 1 goes back through the first constructor, which takes completion first. Its
            // argument order therefore differs from the slot order.
            1 -> {
                val context = stateD as Context?
                val first = stateE as UnaryInvokable?
                val holder = stateC as TaskHolder?
                return SuspendActionLambda(completion, first, captured as UnaryInvokable?, holder, context)
            }
            // Case 2 goes back through the second constructor, so its four values land in the same
            // slots they came from.
            2 -> return SuspendActionLambda(stateD as Context?, stateC as TaskHolder?, stateE as String?, captured as UnaryInvokable?, completion)
            // The arguments follow the slot order stateE, stateC, captured. These are the slots
            // invokeSuspend case 3 reads the context, the callback and the text from.
            3 -> return SuspendActionLambda(stateE as Context?, stateC as UnaryInvokable?, captured as String?, completion, 3)
            // invokeSuspend case 4 reads the context from stateE, the callback run on success from
            // stateC and the RecordItem from captured.
            4 -> return SuspendActionLambda(stateE as Context?, stateC as NullaryInvokable?, captured as RecordItem?, completion, 4)
            // Case 5 receives the flow collector as value. It is stored in stateE, where
            // invokeSuspend case 5 reads it as the FlowEmitter on its first pass.
            5 -> {
                val lambda = SuspendActionLambda(stateC as FlowSource?, captured as ValueTransform?, completion, 5)
                lambda.stateE = value
                return lambda
            }
            // Case 6 receives a ChannelResultBox as value, kept in stateE and unwrapped by
            // invokeSuspend case 6 on its first pass.
            6 -> {
                val lambda = SuspendActionLambda(stateC as ObjectHolder?, captured as FlowEmitter?, completion, 6)
                lambda.stateE = value
                return lambda
            }
            // Case 7 receives the ArchiveScope as value. stateE holds it until invokeSuspend case
            // 7 passes it to the lookup.
            7 -> {
                val lambda = SuspendActionLambda(stateC as ObjectHolder?, captured as String?, completion, 7)
                lambda.stateE = value
                return lambda
            }
            // Case 9 needs no incoming value: the channel, the AtomicBoolean stop flag and the
            // per-entry callback are all captured.
            9 -> return SuspendActionLambda(stateE as MessageChannel?, stateC as AtomicBoolean?, captured as UnaryInvokable?, completion, 9)
            // Case 10 stores the ArchiveScope in stateD, not stateE, because stateE and stateC
            // already hold the entry name and key for MHZipFastHelper.readEntry.
            10 -> {
                val lambda = SuspendActionLambda(stateE as String?, stateC as String?, captured as EntryReader?, completion, 10)
                lambda.stateD = value
                return lambda
            }
        }
    }
    // create(value, completion): cases 12 to 15, after case 11
    fun part146() {
        when (caseId) {
            // Cases 12 and 13 keep the incoming value in stateC. Case 12 reads it as a
            // ChannelProducer, case 13 as a FlowEmitter.
            12 -> {
                val lambda = SuspendActionLambda(captured as PageSnapshot?, completion, 12)
                lambda.stateC = value
                return lambda
            }
            13 -> {
                val lambda = SuspendActionLambda(captured as PageSnapshot?, completion, 13)
                lambda.stateC = value
                return lambda
            }
            // Case 14 keeps the view model, binding and fragment in stateE, stateC and captured,
            // the slots the chapter load reads them from.
            14 -> return SuspendActionLambda(stateE as ReadViewModel?, stateC as ReadBinding?, captured as ReadFragment?, completion, 14)
            // Case 15 keeps the lock in stateC and the block to run under it in captured.
            15 -> return SuspendActionLambda(stateC as LockImpl?, captured as BinaryInvokable?, completion, 15)
        }
    }
    // invoke(first, second): cases 0 to 10, before case 11
    fun part174() {
        // Each invoke goes through create and runs the new instance with unit as the first result.
        // So every call works on its own state slots and label, and nothing carries over from an
        // earlier call on this instance.
        when (caseId) {
            0 -> return (create(first as ScopeHandle?, second as ContinuationHandle?) as SuspendActionLambda).invokeSuspend(unit)
            1 -> return (create(first as ScopeHandle?, second as ContinuationHandle?) as SuspendActionLambda).invokeSuspend(unit)
            2 -> return (create(first as ScopeHandle?, second as ContinuationHandle?) as SuspendActionLambda).invokeSuspend(unit)
            3 -> return (create(first as ScopeHandle?, second as ContinuationHandle?) as SuspendActionLambda).invokeSuspend(unit)
            4 -> return (create(first as ScopeHandle?, second as ContinuationHandle?) as SuspendActionLambda).invokeSuspend(unit)
            // For case 5 the first argument is the FlowEmitter the transformed values are emitted
            // to.
            5 -> return (create(first as FlowEmitter?, second as ContinuationHandle?) as SuspendActionLambda).invokeSuspend(unit)
            // The boxed channel value is taken out and put into a new ChannelResultBox before
            // create, so the new instance holds its own box.
            6 -> {
                val channelValue = (first as ChannelResultBox).value
                val completion = second as ContinuationHandle?
                return (create(ChannelResultBox(channelValue), completion) as SuspendActionLambda).invokeSuspend(unit)
            }
            // For cases 7 and 10 the first argument is the ArchiveScope that the entry lookup or
            // read runs in.
            7 -> return (create(first as ArchiveScope?, second as ContinuationHandle?) as SuspendActionLambda).invokeSuspend(unit)
            9 -> return (create(first as ScopeHandle?, second as ContinuationHandle?) as SuspendActionLambda).invokeSuspend(unit)
            10 -> return (create(first as ArchiveScope?, second as ContinuationHandle?) as SuspendActionLambda).invokeSuspend(unit)
        }
    }
    // invoke(first, second): cases 12 to 15, after case 11
    fun part192() {
        when (caseId) {
            // Case 12 runs with a ChannelProducer, case 13 with a FlowEmitter; both then go
            // through invokeSuspend.
            12 -> return (create(first as ChannelProducer?, second as ContinuationHandle?) as SuspendActionLambda).invokeSuspend(unit)
            13 -> return (create(first as FlowEmitter?, second as ContinuationHandle?) as SuspendActionLambda).invokeSuspend(unit)
            14 -> return (create(first as ScopeHandle?, second as ContinuationHandle?) as SuspendActionLambda).invokeSuspend(unit)
            15 -> return (create(first as ScopeHandle?, second as ContinuationHandle?) as SuspendActionLambda).invokeSuspend(unit)
        }
    }
    // invokeSuspend(result): cases 0 to 10, before case 11
    fun part208() {
        // Each case follows the same state machine. On label 0 it checks result, sets up, sets
        // label and returns the suspended marker if the call suspends. On a later label it
        // restores locals from the slots and checks the resumed result. An unexpected label
        // reports "resume before invoke".
        when (caseId) {
            0 -> {
                // The holder is read from stateC on every pass because the constructor filled that
                // slot and nothing in this case clears it.
                val holder = stateC as TaskHolder
                val flag: BoolHolder
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    flag = stateD as BoolHolder
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    flag = BoolHolder()
                    val runner = ContextTaskRunner.instance
                    val activity = stateE as MainActivity
                    val block = BackgroundBlock(flag, holder, null, 0)
                    stateD = flag
                    label = 1
                    if (runner.runOn(activity, block, this) === suspended) {
                        return suspended
                    }
                }
                // Whatever the block left in the flag decides the outcome. True clears
                // holder.pendingValue, and the callback receives the same value in either case.
                val success = flag.value
                if (success) {
                    holder.pendingValue = null
                }
                (captured as BooleanCallback).invoke(success)
                return unit
            }
            // Cases 1 and 2 save nothing before suspending: once the block has run, nothing is
            // left to do, so a resume only checks result.
            1 -> {
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val runner = ContextTaskRunner.instance
                    val context = stateD as Context
                    val first = stateE as UnaryInvokable
                    val holder = stateC as TaskHolder
                    val second = captured as UnaryInvokable
                    val block = BackgroundCallbackBlock(null, first, second, holder, context)
                    label = 1
                    if (runner.runOn(context, block, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            2 -> {
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val runner = ContextTaskRunner.instance
                    val context = stateD as Context
                    val holder = stateC as TaskHolder
                    val text = stateE as String
                    val callback = captured as UnaryInvokable
                    val block = BackgroundBlock(holder, text, callback, null)
                    label = 1
                    if (runner.runOn(context, block, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // The message holder starts at R.string.add_success and is handed to the background
            // block. The callback gets whatever id the holder has afterwards: add_success unless
            // the block replaced it.
            3 -> {
                val messageRes: IntHolder
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    messageRes = stateD as IntHolder
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    messageRes = IntHolder(0)
                    messageRes.value = R.string.add_success
                    val runner = ContextTaskRunner.instance
                    val context = stateE as Context
                    val text = captured as String
                    val block = BackgroundResultBlock(text, messageRes, null, 2)
                    stateD = messageRes
                    label = 1
                    if (runner.runOn(context, block, this) === suspended) {
                        return suspended
                    }
                }
                val callback = stateC as UnaryInvokable
                callback.invoke(messageRes.value)
                return unit
            }
            // The flag is created false here, and the stateC callback runs only if the background
            // block has set it true.
            4 -> {
                val flag: BoolHolder
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    flag = stateD as BoolHolder
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    flag = BoolHolder()
                    val runner = ContextTaskRunner.instance
                    val context = stateE as Context
                    val item = captured as RecordItem
                    val block = BackgroundBlock(flag, item, null, 2)
                    stateD = flag
                    label = 1
                    if (runner.runOn(context, block, this) === suspended) {
                        return suspended
                    }
                }
                if (flag.value) {
                    (stateC as NullaryInvokable).invoke()
                }
                return unit
            }
            // Case 5 has three points. Label 0 emits a null first. Label 1 resumes after that emit
            // and starts collecting the source through a TransformingCollector. Label 2 resumes
            // after the collection and ends.
            5 -> {
                val holder: ObjectHolder
                val emitter: FlowEmitter
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultChecks.throwOnFailure(result)
                            return unit
                        }
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    holder = stateD as ObjectHolder
                    emitter = stateE as FlowEmitter
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    emitter = stateE as FlowEmitter
                    // The holder is shared with the collector, so the transform can see the last
                    // value the collector stored.
                    holder = ObjectHolder(0)
                    holder.value = null
                    stateE = emitter
                    stateD = holder
                    label = 1
                    if (emitter.emit(null, this) === suspended) {
                        return suspended
                    }
                }
                val source = stateC as FlowSource
                val transform = captured as ValueTransform
                val collector = TransformingCollector(holder, transform, emitter, 1)
                // stateE and stateD are cleared before the collection because the label 2 resume
                // reads neither of them.
                stateE = null
                stateD = null
                label = 2
                if (source.collect(collector, this) === suspended) {
                    return suspended
                }
                return unit
            }
            // A channel value that is not a ChannelFailed is stored in the holder and nothing is
            // emitted. A failed value ends the stream. A closed cause is rethrown; otherwise the
            // latest held value, if any, is emitted once. The holder then becomes DONE_VALUE. For
            // example, with "a" held and a failed value without a cause, "a" is emitted and the
            // holder ends as DONE_VALUE.
            6 -> {
                val holder: ObjectHolder
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    holder = stateD as ObjectHolder
                    ResultChecks.throwOnFailure(result)
                    // The resume after the emit sets DONE_VALUE too, so both paths leave the
                    // holder in the same end state.
                    holder.value = NullSentinels.DONE_VALUE
                } else {
                    ResultChecks.throwOnFailure(result)
                    val channelValue = (stateE as ChannelResultBox).value
                    holder = stateC as ObjectHolder
                    val failed = channelValue is ChannelFailed
                    if (!failed) {
                        holder.value = channelValue
                    }
                    val emitter = captured as FlowEmitter
                    if (failed) {
                        val closed = channelValue as? ChannelClosed
                        val cause = closed?.cause
                        if (cause != null) {
                            throw cause
                        }
                        // A null holder means nothing arrived before the failure, so nothing is
                        // emitted.
                        val latest = holder.value
                        if (latest != null) {
                            // The null marker stands for an emitted null
                            val emitted = if (latest !== NullSentinels.NULL_VALUE) latest else null
                            stateE = channelValue
                            stateD = holder
                            label = 1
                            if (emitter.emit(emitted, this) === suspended) {
                                return suspended
                            }
                        }
                        holder.value = NullSentinels.DONE_VALUE
                    }
                }
                return unit
            }
            // Case 7 asks EntryLookup for entries by name in the archive scope, with all three
            // flags false. It keeps only the value of the first match.
            7 -> {
                val holder: ObjectHolder
                val found: Any?
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    holder = stateD as ObjectHolder
                    ResultChecks.throwOnFailure(result)
                    found = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    holder = stateC as ObjectHolder
                    // Read only on the first pass: stateE is cleared before the lookup suspends.
                    val scope = stateE as ArchiveScope
                    val lookup = EntryLookup.instance
                    val name = captured as String
                    stateE = null
                    stateD = holder
                    label = 1
                    found = lookup.find(scope, name, false, false, false, this)
                    if (found === suspended) {
                        return suspended
                    }
                }
                // When the lookup finds nothing, firstOrNull gives null and the holder's value is
                // set to null.
                val first = CollectionHelpers.firstOrNull(found as List<*>) as EntryInfo?
                holder.value = first?.value
                return unit
            }
            // Case 9 walks the channel with a cursor. Valid entries with a non-empty path go to
            // the callback, and the callback's Boolean becomes the keep-going flag for the next
            // entry.
            9 -> {
                val keepGoing = stateC as AtomicBoolean
                val cursor: ChannelCursor
                var hasNext: Any?
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    cursor = stateD as ChannelCursor
                    ResultChecks.throwOnFailure(result)
                    hasNext = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val channel = stateE as MessageChannel
                    cursor = ChannelCursor(channel)
                    stateD = cursor
                    label = 1
                    hasNext = cursor.hasNext(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
                while (hasNext as Boolean) {
                    // next() is called before keepGoing is checked. When the flag is false, the
                    // entry already taken from the channel is not passed on.
                    val entry = cursor.next() as ScanEntry
                    if (!keepGoing.get()) {
                        break
                    }
                    if (entry.isValid() && TextChecks.hasContent(entry.path)) {
                        keepGoing.set((captured as UnaryInvokable).invoke(entry) as Boolean)
                    }
                    // The cursor is saved again on each turn because a resume at label 1 restores
                    // it from stateD, not from a local.
                    stateD = cursor
                    label = 1
                    hasNext = cursor.hasNext(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            10 -> {
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Read only on the first pass: stateD is cleared before the read suspends.
                    val scope = stateD as ArchiveScope
                    val entryName = stateE as String
                    val entryKey = stateC as String
                    val reader = captured as EntryReader
                    // Clearing stateD here releases the scope; the label 1 resume only checks the
                    // result.
                    stateD = null
                    label = 1
                    if (MHZipFastHelper.readEntry(scope, entryName, entryKey, reader, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
        }
    }
    // invokeSuspend(result): cases 12 to 15, after case 11
    fun part671() {
        // Case 12 uses labels 0, 2 and 3. Label 0 starts the collectors and loads the first page.
        // Label 2 resumes after loadInitial and takes the state lock. Label 3 resumes holding that
        // lock.
        when (caseId) {
            12 -> {
                val snapshot = captured as PageSnapshot
                val holder: PageStateHolder
                val producer: ChannelProducer
                val lock: LockImpl
                if (label == 3) {
                    lock = stateE as LockImpl
                    holder = stateD as PageStateHolder
                    producer = stateC as ChannelProducer
                    ResultChecks.throwOnFailure(result)
                } else {
                    if (label != 0) {
                        if (label != 2) {
                            Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        producer = stateC as ChannelProducer
                        ResultChecks.throwOnFailure(result)
                    } else {
                        ResultChecks.throwOnFailure(result)
                        producer = stateC as ChannelProducer
                        // The compare-and-set lets only one collection of the page event flow
                        // succeed. A second attempt on the same snapshot fails with the message
                        // below.
                        if (!snapshot.eventFlowCollected.compareAndSet(false, true)) {
                            Checks.illegalState("Attempt to collect twice from pageEventFlow, which is an illegal operation. Did you forget to call Flow<PagingData<*>>.cachedIn(coroutineScope)?")
                            return null
                        }
                        // Three jobs are launched in the producer's scope: one collecting into the
                        // producer itself, one collecting into a new retry channel, and a
                        // RetryBlock that reads that channel.
                        Launcher.launch(producer, null, null, CollectBlock(snapshot, producer, null, 9), 3)
                        val retryChannel = ChannelFactory.create(0, 6, null)
                        Launcher.launch(producer, null, null, CollectBlock(snapshot, retryChannel, null), 3)
                        Launcher.launch(producer, null, null, RetryBlock(retryChannel, snapshot, null, 17), 3)
                        // Only the producer is needed after loadInitial, so stateD and stateE are
                        // cleared.
                        stateC = producer
                        stateD = null
                        stateE = null
                        label = 2
                        if (snapshot.loadInitial(this) === suspended) {
                            return suspended
                        }
                    }
                    // The lock, holder and producer are all saved before lock() so that the label
                    // 3 resume can read the refresh state and unlock.
                    holder = snapshot.stateHolder
                    lock = holder.mutex
                    stateC = producer
                    stateD = holder
                    stateE = lock
                    label = 3
                    if (lock.lock(null, this) === suspended) {
                        return suspended
                    }
                }
                // The finally releases the lock even if reading the refresh state throws.
                val refreshState: LoadStateValue = try {
                    holder.state.sourceStates.stateOf(LoadKind.REFRESH)
                } finally {
                    lock.unlock(null)
                }
                // Hints start only when the refresh state is not a LoadError. After a failed first
                // load, the snapshot does not start them.
                if (refreshState !is LoadError) {
                    PageSnapshot.startHints(snapshot, producer)
                }
                return unit
            }
            // Case 13 takes the state lock, copies the load states, releases the lock and then
            // emits one LoadStateEvent. The emit runs after unlock, so the lock is not held while
            // the collector runs.
            13 -> {
                val emitter: FlowEmitter
                val lock: LockImpl
                val holder: PageStateHolder
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultChecks.throwOnFailure(result)
                            return unit
                        }
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    emitter = stateE as FlowEmitter
                    lock = stateD as LockImpl
                    holder = stateC as PageStateHolder
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    emitter = stateC as FlowEmitter
                    holder = (captured as PageSnapshot).stateHolder
                    lock = holder.mutex
                    stateC = holder
                    stateD = lock
                    stateE = emitter
                    label = 1
                    if (lock.lock(null, this) === suspended) {
                        return suspended
                    }
                }
                val states: LoadStatesSnapshot = try {
                    holder.state.sourceStates.snapshot()
                } finally {
                    lock.unlock(null)
                }
                val event = LoadStateEvent(states, null)
                // The slots are cleared before the emit because the label 2 resume only checks the
                // result.
                stateC = null
                stateD = null
                stateE = null
                label = 2
                if (emitter.emit(event, this) === suspended) {
                    return suspended
                }
                return unit
            }
            // Case 14 loads the current chapter into the MHView. touchLock is disabled for the
            // load and enabled again both when the load returns inline and on resume. When there
            // is no current chapter, nothing is loaded or locked.
            14 -> {
                val viewModel = stateE as ReadViewModel
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val binding = stateD as ReadBinding
                    ResultChecks.throwOnFailure(result)
                    binding.touchLock.setEnabled(true)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val chapter = viewModel.currentChapter()
                    if (chapter != null) {
                        val binding = stateC as ReadBinding
                        val fragment = captured as ReadFragment
                        binding.touchLock.setEnabled(false)
                        val saved = viewModel.savedPosition.value as SavedPosition?
                        val index: Int
                        val resetPosition: Int
                        val offset: Int
                        // The saved position is used only when it matches this chapter. Otherwise
                        // the load starts at index 0, offset 0, and the view model's stored
                        // position is reset to 0, 0 first.
                        if (saved != null && saved.matches(chapter)) {
                            index = saved.index
                            offset = saved.offset
                            resetPosition = 0
                        } else {
                            offset = 0
                            index = 0
                            resetPosition = 1
                        }
                        if (resetPosition != 0) {
                            ReadViewModel.updatePosition(viewModel, chapter, 0, 0, 6)
                        }
                        // jumpPending and reloadPending are read, then cleared, so each flag
                        // affects exactly one chapter load.
                        val jumpPending = fragment.readState().jumpPending
                        fragment.readState().jumpPending = false
                        val reloadPending = fragment.readState().reloadPending
                        fragment.readState().reloadPending = false
                        val lastRecord = fragment.readState().lastRecord
                        val isNewChapter: Boolean
                        // With no last record the chapter counts as new. Otherwise it is new when
                        // the record id or key differs: a last record (5, "k") against a chapter
                        // with id 5 and key "k" gives false.
                        if (lastRecord != null) {
                            val lastId = (lastRecord.first as Number).toLong()
                            val lastKey = lastRecord.second as String?
                            isNewChapter = chapter.recordId != lastId || !TextChecks.areEqual(chapter.recordKey, lastKey)
                        } else {
                            isNewChapter = true
                        }
                        val view: MHView = binding.mhView
                        val scope = LifecycleScopes.of(fragment.viewOwner())
                        val provider = fragment.configModel().resourceProvider
                        val displayFlag = fragment.configModel().config().displayFlag
                        val bean: MHConfigBean = fragment.configModel().config()
                        val loadedHandler = ChapterLoadedHandler(fragment, binding, chapter)
                        val chapterAction = FragmentChapterAction(fragment, 3, chapter)
                        val fragmentAction = FragmentAction(fragment, 2)
                        // Only the binding is saved, because after the load the resume only has to
                        // enable touchLock again.
                        stateD = binding
                        label = 1
                        if (view.loadChapter(scope, chapter, provider, index, offset, displayFlag, jumpPending, reloadPending, bean, isNewChapter, loadedHandler, chapterAction, fragmentAction, this) === suspended) {
                            return suspended
                        }
                        binding.touchLock.setEnabled(true)
                    }
                }
                return unit
            }
            15 -> {
                val lock: MutexLock
                // A failed resume from the scoped run still holds the lock, so it is released
                // before the failure propagates.
                if (label == 2) {
                    lock = stateD as MutexLock
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (t: Throwable) {
                        lock.unlock(null)
                        throw t
                    }
                } else {
                    val block: BinaryInvokable
                    if (label != 0) {
                        if (label != 1) {
                            Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        block = stateE as BinaryInvokable
                        lock = stateD as MutexLock
                        ResultChecks.throwOnFailure(result)
                    } else {
                        ResultChecks.throwOnFailure(result)
                        val mutex = stateC as LockImpl
                        block = captured as BinaryInvokable
                        stateD = mutex
                        stateE = block
                        label = 1
                        if (mutex.lock(null, this) === suspended) {
                            return suspended
                        }
                        // When lock() returns inline, the held lock is the mutex read from stateC.
                        lock = mutex
                    }
                    try {
                        // stateE is cleared before the scoped run because the label 2 resume only
                        // needs the lock from stateD.
                        val scoped = ScopedBlock(block, null, 2)
                        stateD = lock
                        stateE = null
                        label = 2
                        if (ScopeRunner.runScoped(scoped, this) === suspended) {
                            return suspended
                        }
                    } catch (t: Throwable) {
                        lock.unlock(null)
                        throw t
                    }
                }
                // This line is reached on the inline path and on the label 2 resume alike, so the
                // lock is released exactly once on success.
                lock.unlock(null)
                return unit
            }
        }
    }
}
