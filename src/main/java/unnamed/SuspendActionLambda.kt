/*
 * Runs one of three suspending blocks, chosen by caseId, as a resumable state machine in which
 * label records the suspension point to continue from. create builds a fresh instance for each
 * call, carrying over captured and the needed state slot, and invoke then starts it through
 * invokeSuspend with Unit. Case 8 reads two archive entries in turn and stores path segments and
 * text in an ObjectHolder. Case 11 matches the drawer's current tab against the database and
 * refreshes the main screen, and every other caseId forwards items from a launched producer,
 * through a channel, to a FlowCollector.
 */
package unnamed

import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.MainActivity
import com.zenrevo.mhview.databean.room.MHDatabase
import com.zenrevo.mhview.utils.filehelper.MHZipFastHelper
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Several suspending blocks share this class: caseId picks the block, label is the resume point.
class SuspendActionLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * 0 means the first run, and 1 and 2 name the suspension points a block resumes from. Any
     * other value makes invokeSuspend fail and return null. Case 11 uses only 0 and 1.
     */
    @JvmField var label: Int = 0
    /**
     * Fixed at construction and read by create, invoke and invokeSuspend. 8 and 11 have their own
     * branches, and every other value shares the channel-forwarding branch.
     */
    @JvmField val caseId: Int
    /**
     * stateC, stateD and stateE carry locals across suspension points, and their meaning depends
     * on caseId. A block keeps the slots it reads after a resume set until that resume has run.
     */
    @JvmField var stateD: Any? = null
    @JvmField var stateC: Any? = null
    @JvmField var stateE: Any? = null
    /**
     * What each block works on: the output ObjectHolder for case 8, the MainActivity for case 11
     * and the producer block for the forwarding case.
     */
    @JvmField val captured: Any?

    constructor(value: Any?, completion: Continuation?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        captured = value
    }

    /**
     * create uses this for case 11, passing the (tab id, reload) pair and the activity, and for
     * the forwarding case, passing the FlowCollector and the producer block. first always lands in
     * stateC.
     */
    constructor(first: Any?, second: Any?, completion: Continuation?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        stateC = first
        captured = second
    }

    /**
     * Puts its three values into stateE, stateC and captured, in that order.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        stateE = first
        stateC = second
        captured = third
    }

    /**
     * A new instance per call gives each run its own label and slots. value is the receiver: case
     * 8 keeps it in stateC, the forwarding case keeps it in stateE, and case 11 drops it. The
     * default branch always builds caseId 16, whatever the current id is.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): Continuation {
        val completion = completion as Continuation
        val captured = this.captured
        when (caseId) {
            8 -> {
                val lambda = SuspendActionLambda(captured as ObjectHolder?, completion, 8)
                lambda.stateC = value
                return lambda
            }
            11 -> return SuspendActionLambda(stateC as Pair<*, *>?, captured as MainActivity?, completion, 11)
            else -> {
                val lambda = SuspendActionLambda(stateC as FlowCollector<Any?>?, captured as Function2<Any?, Any?, Any?>?, completion, 16)
                lambda.stateE = value
                return lambda
            }
        }
    }

    /**
     * first is the receiver and second the continuation. Each call builds a new instance and
     * starts it at label 0 with Unit as the result.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val unit = Unit
        when (caseId) {
            8 -> return (create(first as ArchiveScope?, second as ContinuationHandle) as SuspendActionLambda).invokeSuspend(unit)
            11 -> return (create(first as CoroutineScope?, second as Continuation) as SuspendActionLambda).invokeSuspend(unit)
            else -> return (create(first as CoroutineScope?, second as Continuation) as SuspendActionLambda).invokeSuspend(unit)
        }
    }

    /**
     * Called first with Unit and later with each resumed value. Checks.throwOnFailure rethrows a
     * failed result before the value is used. Returns COROUTINE_SUSPENDED when a call suspends,
     * otherwise the block's result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        when (caseId) {
            8 -> {
                // Reads the container entry first, then the entry whose path it yields
                val scope = stateC as ArchiveScope
                val zipHelper = MHZipFastHelper
                val targetText: ObjectHolder
                val containerPath: ObjectHolder
                // Label 2 resumes after the second read, with both holders taken back from the
                // slots.
                if (label == 2) {
                    targetText = stateE as ObjectHolder
                    containerPath = stateD as ObjectHolder
                    Checks.throwOnFailure(result)
                } else {
                    if (label != 0) {
                        if (label != 1) {
                            DebugUtils.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // Label 1 resumes after the container read. Only containerPath is needed
                        // here, so stateE is not read.
                        containerPath = stateD as ObjectHolder
                        Checks.throwOnFailure(result)
                    } else {
                        Checks.throwOnFailure(result)
                        // The callback is handed containerPath, whose value is read below as the
                        // path of the next entry to read.
                        containerPath = ObjectHolder(0)
                        val callback = ReadCallback(containerPath, 7)
                        stateC = scope
                        stateD = containerPath
                        label = 1
                        // When readEntry finishes without suspending, control goes straight on,
                        // the same path that a resume at label 1 takes.
                        if (zipHelper.readEntry(scope, "META-INF/container.xml", null, callback, this) === suspended) {
                            return suspended
                        }
                    }
                    // A null or empty path ends the block with Unit, and the output holder is left
                    // untouched.
                    val rootPath = containerPath.value as String?
                    if (rootPath == null || rootPath.length <= 0) {
                        return unit
                    }
                    targetText = ObjectHolder(0)
                    val path = containerPath.value as String?
                    val callback = ReadCallback(targetText, 8)
                    // The scope stays in stateC because the resume after this read casts it again.
                    stateC = scope
                    stateD = containerPath
                    stateE = targetText
                    label = 2
                    if (zipHelper.readEntry(scope, path, null, callback, this) === suspended) {
                        return suspended
                    }
                }
                // Only non-empty text fills the output. Otherwise the block ends with captured
                // unchanged.
                val text = targetText.value as String?
                if (text != null && text.length > 0) {
                    val segments = PathHelpers.split(containerPath.value as String?).toList()
                    val output = captured as ObjectHolder
                    val content = targetText.value
                    output.value = Pair(segments, content)
                }
                return unit
            }
            11 -> {
                val activity: MainActivity
                var tabModel: MainDrawerViewModel? = null
                var loaded: Any? = null
                if (label != 0) {
                    if (label != 1) {
                        DebugUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    tabModel = stateD as MainDrawerViewModel
                    activity = stateE as MainActivity
                    Checks.throwOnFailure(result)
                    loaded = result
                } else {
                    Checks.throwOnFailure(result)
                    // A null pair ends the block at once, so loadingLive is not posted on this
                    // path.
                    val request = stateC as Pair<*, *>? ?: return unit
                    activity = captured as MainActivity
                    // A tabId of -1 applies to whatever tab is current. Any other id that differs
                    // from the current tab's id posts false and stops. For example, (5, true)
                    // while tab 3 is current stops here, and (-1, true) goes on.
                    val tabId = (request.first as Number).toLong()
                    val reload = request.second as Boolean
                    if (tabId != -1L && tabId != activity.getViewModel().getCurrentTab().id) {
                        AnalyticsLogger.loadingLive.postValue(false)
                        return unit
                    }
                    // Without reload, or when the current id is negative, tabModel stays null. The
                    // tab step below is then skipped and only the refresh runs.
                    if (reload) {
                        val model = activity.getViewModel()
                        val currentId = model.getCurrentTab().id
                        if (currentId >= 0L) {
                            // activity and model are saved before the query so that a resume at
                            // label 1 can restore them.
                            stateE = activity
                            stateD = model
                            label = 1
                            val dao = MHDatabase.Companion.getInstance().mhTabDao()
                            loaded = suspend { dao.queryById(currentId) }.startCoroutineUninterceptedOrReturn(this)
                            if (loaded === suspended) {
                                return suspended
                            }
                            // Reached only when the query returns without suspending. On a resume,
                            // tabModel comes from stateD instead.
                            tabModel = model
                        }
                    }
                }
                if (tabModel != null) {
                    // A found tab replaces the current one only when it differs from it. When no
                    // tab is found, the first entry of tabs becomes current.
                    val tab = loaded as WarehouseItem?
                    if (tab != null) {
                        if (tab != tabModel.getCurrentTab()) {
                            tabModel.setCurrentTab(tab, false)
                        }
                    } else {
                        tabModel.setCurrentTab(tabModel.tabs.get(0) as WarehouseItem, false)
                    }
                }
                (activity.viewBinding() as MainBinding).navView?.invalidate()
                MainActivity.refreshHome(activity)
                if (activity.getViewModel().needsListUpdate()) {
                    BaseBindingActivity.showToast(activity, R.string.update_comic_list_tip)
                }
                AnalyticsLogger.loadingLive.postValue(false)
                return unit
            }
            else -> {
                val cursor: ChannelIterator<Any?>
                val job: Job
                var hasNext: Any?
                if (label == 1) {
                    cursor = stateD as ChannelIterator<Any?>
                    job = stateE as Job
                    Checks.throwOnFailure(result)
                    hasNext = result
                } else {
                    if (label != 0) {
                        if (label != 2) {
                            DebugUtils.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // After an emit resumes, control falls through to the hasNext call below,
                        // as on the first run.
                        cursor = stateD as ChannelIterator<Any?>
                        job = stateE as Job
                        Checks.throwOnFailure(result)
                    } else {
                        Checks.throwOnFailure(result)
                        val scope = stateE as CoroutineScope
                        // Capacity 0 makes a rendezvous channel: each send in the producer waits
                        // until this loop takes the item, so producing keeps pace with emitting.
                        val channel = Channel<Any?>(0)
                        val block = captured as Function2<Any?, Any?, Any?>
                        // The producer runs in the receiver's scope and closes the channel when
                        // its block returns. hasNext then yields false, and the loop ends.
                        job = scope.launch { (block as suspend (Any?) -> Any?)(channel); channel.close() }
                        cursor = channel.iterator()
                    }
                    stateE = job
                    stateD = cursor
                    label = 1
                    hasNext = suspend { cursor.hasNext() }.startCoroutineUninterceptedOrReturn(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
                // Each pass takes one item, emits it and asks hasNext again. job and cursor are
                // stored before each suspending call so that either resume point can restore them.
                while (hasNext as Boolean) {
                    val item = cursor.next()
                    val emitter = stateC as FlowCollector<Any?>
                    stateE = job
                    stateD = cursor
                    label = 2
                    if (suspend { emitter.emit(item) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                    stateE = job
                    stateD = cursor
                    label = 1
                    hasNext = suspend { cursor.hasNext() }.startCoroutineUninterceptedOrReturn(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
                // Reached once hasNext reports false. The producer job is cancelled before the
                // block returns Unit.
                job.cancel(null)
                return unit
            }
        }
    }
}
