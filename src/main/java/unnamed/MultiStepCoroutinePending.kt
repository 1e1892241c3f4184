// MultiStepCoroutinePending: parts of MultiStepCoroutine moved verbatim out of it (left out of the
// build, listed in build/excluded.txt): the variant-10 constructor, the create branches and the
// invokeSuspend bodies of every variant but 11. They name classes not in the build (TaskChannel,
// DataManager, MoveLogicController, FlowCollector3, ScanFragment's and SearchFragment's steps, the WebDAV
// wizard's SettingTask...). Constructed by: SwitchTaskPending (15, 19), DeleteTaskPending (6),
// DownloadChunks (out of the build). Until they return, these variants throw in MultiStepCoroutine;
// variant 11 (RemoteWarehouseFragment's remove) stays. Each part goes back into the same member of
// MultiStepCoroutine when its classes land.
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

/**
 * Holds the per-variant steps of a state-machine coroutine. create builds a fresh instance of the
 * same variant, and invokeSuspend runs that variant's step, first by variant and then by label.
 * Label 0 is the first entry; label 1 (2 in variant 16) is a resume after a suspension. Each step
 * sets label before its suspending call, so that a later resume re-enters the right branch.
 * Returning COROUTINE_SUSPENDED tells the caller to wait for that resume.
 */
class MultiStepCoroutinePending {
    // was: a constructor of MultiStepCoroutine
    constructor(dataManager: DataManager, channel: TaskChannel, completion: Continuation<Any?>?) :
        this(dataManager, completion, 10) {
        // Variant 10's step reads receiver as TaskChannel and input as DataManager, so the channel
        // has to be stored in receiver here.
        receiver = channel
    }

    // was: branches of MultiStepCoroutine.create
    fun create(receiver: Any?, completion: Continuation<*>): Continuation<Any?> {
        // The unchecked cast lets one completion value go to every constructor below; its result
        // type is not checked at this point.
        val completion = completion as Continuation<Any?>
        // There are two construction shapes. Most variants pass this.receiver as the first
        // argument. Variants 1, 5, 8, 13 and 20 build from input alone and then store the receiver
        // argument of create as the new receiver, because their steps read that per-call value
        // (cover, page, scope or emitted value) from receiver.
        return when (variant) {
            2 -> MultiStepCoroutine(this.receiver, input, completion, 2)
            // The page handed to a variant-5 block lands here. For example, variant 6 collects a
            // paging flow with MultiStepCoroutine(input, null, 5), and each page becomes that
            // block's receiver.
            5 -> MultiStepCoroutine(input, completion, 5).also { it.receiver = receiver }
            7 -> MultiStepCoroutine(this.receiver, input, completion, 7)
            13 -> MultiStepCoroutine(input, completion, 13).also { it.receiver = receiver }
            20 -> MultiStepCoroutine(input, completion, 20).also { it.receiver = receiver }
            4 -> MultiStepCoroutine(this.receiver, input, completion, 4)
            11 -> MultiStepCoroutine(this.receiver, input, completion, 11)
            3 -> MultiStepCoroutine(this.receiver, input, completion, 3)
            12 -> MultiStepCoroutine(this.receiver, input, completion, 12)
            15 -> MultiStepCoroutine(this.receiver, input, completion, 15)
            0 -> MultiStepCoroutine(this.receiver, input, completion, 0)
            14 -> MultiStepCoroutine(this.receiver, input, completion, 14)
            9 -> MultiStepCoroutine(this.receiver, input, completion, 9)
            17 -> MultiStepCoroutine(this.receiver, input, completion, 17)
            1 -> MultiStepCoroutine(input, completion, 1).also { it.receiver = receiver }
            18 -> MultiStepCoroutine(this.receiver, input, completion, 18)
            8 -> MultiStepCoroutine(input, completion, 8).also { it.receiver = receiver }
            6 -> MultiStepCoroutine(this.receiver, input, completion, 6)
            19 -> MultiStepCoroutine(this.receiver, input, completion, 19)
            // Variant 16 takes no receiver argument. Its step fills receiver itself while it
            // loops.
            16 -> MultiStepCoroutine(input, completion, 16)
            // Variant 10 goes through the secondary constructor above, which puts the channel into
            // receiver.
            10 -> MultiStepCoroutine(input as DataManager, this.receiver as TaskChannel, completion)
        }
    }

    // was: branches of MultiStepCoroutine.invokeSuspend
    fun invokeSuspend(result: Any?): Any? {
        // m is the Unit that a step returns when it ends without suspending.
        val m = Unit
        // Each step compares by identity against this marker to tell a suspension apart from a
        // finished call.
        val rawCoroutineSuspended = COROUTINE_SUSPENDED
        return when (variant) {
            // Variant 0 posts the download's total size to the channel, tagged "ALL", and then
            // ends.
            0 -> when (label) {
                0 -> {
                    // Every branch starts with throwOnFailure, so a failure handed to the
                    // coroutine is rethrown before any work runs.
                    ResultUtils.throwOnFailure(result)
                    val channel = receiver as TaskChannel
                    val downloadSize = (input as MHDownloadData).allDownloadSize()
                    // Label is set before the suspending call. On resume, branch 1 only checks the
                    // result and returns Unit.
                    label = 1
                    MoveLogicController.postDownloadSize(channel, downloadSize, "ALL", this).let {
                        if (it === rawCoroutineSuspended) rawCoroutineSuspended else m
                    }
                }

                1 -> {
                    ResultUtils.throwOnFailure(result)
                    m
                }

                else -> error("call to 'resume' before 'invoke' with coroutine")
            }

            // Variant 1 emits the cover (input) to the collector that create stored in receiver.
            1 -> when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    val targetCollector = receiver as FlowCollector3
                    val cover = input as ComicCover
                    // receiver is cleared before the suspension; the local targetCollector still
                    // holds the collector for this one emit.
                    receiver = null
                    label = 1
                    targetCollector.emit(cover, this).let {
                        if (it === rawCoroutineSuspended) rawCoroutineSuspended else m
                    }
                }

                1 -> {
                    ResultUtils.throwOnFailure(result)
                    m
                }

                else -> error("call to 'resume' before 'invoke' with coroutine")
            }

            // Variant 2 updates the view model's show type. Then, after either the direct return
            // or the resume, it syncs the double-line menu entry and applies the list settings.
            2 -> {
                val outputHost = receiver as FragmentHost
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val viewModel = outputHost.listViewModel()
                        val targetMode = input as ComicListShowType
                        label = 1
                        // This returns only when the call suspends. Otherwise the same call falls
                        // through to the menu sync below.
                        if (viewModel.updateShowType(targetMode, this) === rawCoroutineSuspended) {
                            return rawCoroutineSuspended
                        }
                    }

                    1 -> ResultUtils.throwOnFailure(result)
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }

                // The cast is a safe cast. If the recycler's adapter is not a MenuAdapter, the
                // menu sync is skipped, but applyListSettings still runs.
                val menuAdapter = (outputHost.binding.value as MenuListBinding).recyclerView.adapter as? MenuAdapter
                if (menuAdapter != null) {
                    val menuList = menuAdapter.items
                    // indexOfFirst gives -1 when no entry has this id, hence the check against -1
                    // below.
                    val activePosition = menuList.indexOfFirst { it.id == R.id.list_is_name_double_line }
                    if (activePosition > -1) {
                        val targetItem = CollectionUtils.getOrNull(activePosition, menuList) as MenuEntry?
                        if (targetItem != null) {
                            val nameLineState = FragmentHost.nameLineState(outputHost)
                            // The row is redrawn only when its value differs. For example, if the
                            // entry at position 3 already equals nameLineState, nothing changes;
                            // otherwise the value is set and notifyItemChanged(3) runs.
                            if (!Intrinsics2.areEqual(targetItem.value, nameLineState)) {
                                targetItem.value = nameLineState
                                menuAdapter.notifyItemChanged(activePosition)
                            }
                        }
                    }
                }
                // This runs whether or not the menu entry was updated.
                FragmentHost.applyListSettings(outputHost)
                m
            }

            // Variant 3 hands the component's target, the activity and the activity's lifecycle
            // scope to ComicScanner.process.
            3 -> when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    val activity = receiver as MainActivity
                    val scope = LifecycleUtils.scopeOf(activity)
                    val target = (input as AppComponent).target
                    label = 1
                    ComicScanner.process(activity, scope, target, this).let {
                        if (it === rawCoroutineSuspended) rawCoroutineSuspended else m
                    }
                }

                1 -> {
                    ResultUtils.throwOnFailure(result)
                    m
                }

                else -> error("call to 'resume' before 'invoke' with coroutine")
            }

            // Variant 4 wraps the Long input (which may be null) in a kind-11 CoroutineAction and
            // runs it through MhHelper.runWithProgress.
            4 -> when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    val activity = receiver as MainActivity
                    val action = CoroutineAction(input as Long?, activity, null, 11)
                    label = 1
                    MhHelper.runWithProgress(activity, action, this).let {
                        if (it === rawCoroutineSuspended) rawCoroutineSuspended else m
                    }
                }

                1 -> {
                    ResultUtils.throwOnFailure(result)
                    m
                }

                else -> error("call to 'resume' before 'invoke' with coroutine")
            }

            // Variant 5 loads one page into the home comic list. The page comes from receiver,
            // which create fills from its argument.
            5 -> when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    val page = receiver as PageData
                    val comicList = ((input as SingleLists).binding as HomeBinding).comicList
                    // receiver is cleared before suspending; the local page is all that loadData
                    // needs.
                    receiver = null
                    label = 1
                    comicList.loadData(page, this).let {
                        if (it === rawCoroutineSuspended) rawCoroutineSuspended else m
                    }
                }

                1 -> {
                    ResultUtils.throwOnFailure(result)
                    m
                }

                else -> error("call to 'resume' before 'invoke' with coroutine")
            }

            // Variant 6 passes the paging flow of the view model to FlowUtils.collectLatest. The
            // block is a variant-5 step whose input is the SingleLists, so each page ends up in
            // that step's receiver.
            6 -> when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    val flow = (receiver as SingleListsViewModel).pagingFlow.value as ValueFlow
                    val block = MultiStepCoroutine(input as SingleLists, null, 5)
                    label = 1
                    FlowUtils.collectLatest(flow, block, this).let {
                        if (it === rawCoroutineSuspended) rawCoroutineSuspended else m
                    }
                }

                1 -> {
                    ResultUtils.throwOnFailure(result)
                    m
                }

                else -> error("call to 'resume' before 'invoke' with coroutine")
            }

            // Variant 7 gets changed from updateOrder. On a direct return it is the call's own
            // value; after a resume it is result. Either way it must be a Boolean.
            7 -> {
                val targetHost = receiver as SingleLists
                val changed = when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val viewModel = targetHost.viewModel()
                        val inputSort = input as OrderedComicString
                        label = 1
                        viewModel.updateOrder(inputSort, this).also {
                            if (it === rawCoroutineSuspended) return rawCoroutineSuspended
                        }
                    }

                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        result
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // Only a true result restarts the comic list's search job; false leaves the list
                // as it is.
                if (changed as Boolean) {
                    (targetHost.binding as HomeBinding).comicList.beginSearchJob(true, false)
                }
                m
            }

            // Variant 8 chains the state's source into a start step, a map, a wrapper, a distinct
            // filter and a combine step, then adapts the result. It collects that flow with a
            // SendingCollector bound to the scope in receiver.
            8 -> when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    val state = input as SourceState
                    val scope = receiver as SendScope
                    val source = state.holder.flow as StateSource
                    val startStep = MultiCaseCoroutine(2, null)
                    val started = StartFlow(startStep, source)
                    val mapBlock = FlowBlock(state, null, 2)
                    val mapped = MappedFlow(started, mapBlock, null, 5)
                    val wrapped = FlowWrapper(5, mapped)
                    val distinct = DistinctFlow(wrapped, 1)
                    val combineBlock = FlowBlock(null, state, 3)
                    val flow = FlowHelpers.adapt(CombinedFlow(distinct, combineBlock, null, 1))
                    val collector = SendingCollector(scope)
                    label = 1
                    flow.collect(collector, this).let {
                        if (it === rawCoroutineSuspended) rawCoroutineSuspended else m
                    }
                }

                1 -> {
                    ResultUtils.throwOnFailure(result)
                    m
                }

                else -> error("call to 'resume' before 'invoke' with coroutine")
            }

            // Variant 9 turns the DataManager's stateFlow into a flow and collects it with a
            // kind-6 visitor that writes into the SendScope input.
            9 -> when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    val outputStream = FlowUtils.toFlow((receiver as DataManager).stateFlow)
                    val visitor = DrawerAction_clear_clip_dataJsonKt(6, input as SendScope)
                    label = 1
                    outputStream.collect(visitor, this).let {
                        if (it === rawCoroutineSuspended) rawCoroutineSuspended else m
                    }
                }

                1 -> {
                    ResultUtils.throwOnFailure(result)
                    m
                }

                else -> error("call to 'resume' before 'invoke' with coroutine")
            }

            // Variant 10 collects the DataManager's updates with a kind-7 visitor bound to the
            // TaskChannel that the secondary constructor stored.
            10 -> when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    val updates = (input as DataManager).updates
                    val visitor = DrawerAction_clear_clip_dataJsonKt(7, receiver as TaskChannel)
                    label = 1
                    updates.collect(visitor, this).let {
                        if (it === rawCoroutineSuspended) rawCoroutineSuspended else m
                    }
                }

                1 -> {
                    ResultUtils.throwOnFailure(result)
                    m
                }

                else -> error("call to 'resume' before 'invoke' with coroutine")
            }


            // Variant 12 shows a non-cancelable dialog listing the folders whose file lists
            // failed, and waits on waiter for the button press.
            12 -> when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    val fragment = receiver as ScanFragment
                    val folders = input as List<*>
                    label = 1
                    // Suspends until the user picks retry or cancel in the dialog
                    val waiter = SuspendedResult(1, ContinuationUtils.intercepted(this))
                    waiter.initCancellation()
                    val context = fragment.requireContext()
                    val title = fragment.resources.getString(R.string.get_file_list_error)
                    // names ends up with one path per folder, in the order of folders, and these
                    // paths become the dialog's items.
                    val names = ArrayList<String>(CollectionSizes.sizeOrDefault(folders, 10))
                    for (folder in folders as Iterable<ScanFolder>) {
                        names.add(folder.path)
                    }
                    val items = names.toTypedArray()
                    val retryText = fragment.resources.getString(R.string.retry)
                    val cancelText: String? = fragment.resources.getString(R.string.cancel_scan)
                    // Both buttons resume the same waiter. Whatever value the waiter returns
                    // becomes this step's result.
                    val onCancel = ResumeAction(waiter, 0)
                    val onRetry = ResumeAction(waiter, 1)
                    if (MhHelper.activeDialog == null) {
                        val builder = DialogBuilder(context)
                        val params = builder.params as DialogParams
                        params.title = title
                        params.items = items as Array<CharSequence>
                        params.itemClickListener = null
                        builder.positiveButton(retryText, ClickAdapter(onRetry, 5))
                        if (cancelText != null) {
                            builder.negativeButton(cancelText, ClickAdapter(onCancel, 6))
                        }
                        // Because the dialog is not cancelable, it can be left only through its
                        // buttons, and each button leads to one of the two actions above.
                        params.cancelable = false
                        MhHelper.show(builder)
                    }
                    waiter.onCancel(DialogCancelHandler.instance)
                    // getResult returns the marker while no button has been pressed; otherwise it
                    // returns the value at once.
                    val value = waiter.getResult()
                    if (value === rawCoroutineSuspended) rawCoroutineSuspended else value
                }

                // Unlike most variants, this branch returns the resumed value itself rather than
                // Unit, so the caller receives the user's choice.
                1 -> {
                    ResultUtils.throwOnFailure(result)
                    result
                }

                else -> error("call to 'resume' before 'invoke' with coroutine")
            }

            // Variant 13 works like variant 5, but it fills the search fragment's comic list with
            // the page taken from receiver.
            13 -> when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    val page = receiver as PageData
                    val comicList = ((input as SearchFragment).binding as FragmentSearchBinding).comicList
                    receiver = null
                    label = 1
                    comicList.loadData(page, this).let {
                        if (it === rawCoroutineSuspended) rawCoroutineSuspended else m
                    }
                }

                1 -> {
                    ResultUtils.throwOnFailure(result)
                    m
                }

                else -> error("call to 'resume' before 'invoke' with coroutine")
            }

            // Variant 14 collects the view model's results with variant-13 blocks, whose input is
            // the SearchFragment. Each emitted page becomes a block's receiver.
            14 -> when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    val results = (receiver as HistoricRouteViewModel).results
                    val block = MultiStepCoroutine(input as SearchFragment, null, 13)
                    label = 1
                    FlowUtils.collectLatest(results, block, this).let {
                        if (it === rawCoroutineSuspended) rawCoroutineSuspended else m
                    }
                }

                1 -> {
                    ResultUtils.throwOnFailure(result)
                    m
                }

                else -> error("call to 'resume' before 'invoke' with coroutine")
            }

            // Variant 15 runs the kind-11 BindingTask under a progress display. After it, the
            // history view is set to 8 (View.GONE) and a removal toast is shown. Both of these
            // happen only once the task has finished, whether directly or on resume.
            15 -> {
                val fragment = receiver as SearchFragment
                val bindingImpl = input as FragmentSearchBinding
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val context = fragment.requireContext()
                        val task = BindingTask(bindingImpl, null, 11)
                        label = 1
                        if (MhHelper.runWithProgress(context, task, this) === rawCoroutineSuspended) {
                            return rawCoroutineSuspended
                        }
                    }

                    1 -> ResultUtils.throwOnFailure(result)
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                bindingImpl.historyView.setVisibility(8)
                ToastUtils.show(fragment, R.string.remove_success)
                m
            }

            // Variant 16 is a worker loop. It receives an item from the channel, runs the block on
            // it, then decrements the shared AtomicInteger, and stops once the counter reaches 0.
            // For example, a counter of 2 with no other worker gives receive, process, 2→1, then
            // receive, process, 1→0, and the loop returns Unit.
            16 -> {
                val worker = input as ChannelWorker
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        // On first entry the counter must be positive; at 0 or below the step
                        // fails with "Check failed." before it receives anything.
                        if (((worker.counter as Holder).value as AtomicInteger).get() <= 0) {
                            error("Check failed.")
                        }
                    }

                    // Label 1 is a resume after receive suspended, so result is the received item;
                    // the block saved in receiver then runs on it.
                    1 -> {
                        val block = receiver as SuspendBlock
                        ResultUtils.throwOnFailure(result)
                        receiver = null
                        label = 2
                        if (block.invoke(result, this) === rawCoroutineSuspended) return rawCoroutineSuspended
                        if (((worker.counter as Holder).value as AtomicInteger).decrementAndGet() == 0) return m
                    }

                    // Label 2 is a resume after the block suspended. Only the decrement is left
                    // for that item before the loop continues.
                    2 -> {
                        ResultUtils.throwOnFailure(result)
                        if (((worker.counter as Holder).value as AtomicInteger).decrementAndGet() == 0) return m
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }

                // Take items from the channel until the shared counter runs out
                while (true) {
                    // The check runs at the top of every pass, so a cancelled scope ends the loop
                    // before the next receive.
                    Intrinsics2.ensureActive((worker.scope as LaunchScope).context())
                    val block = worker.block as SuspendBlock
                    val channel = worker.channel as TaskChannel
                    // The block is kept in receiver across the receive suspension so that label 1
                    // can find it. It is cleared again before the block runs.
                    receiver = block
                    label = 1
                    val item = channel.receive(this)
                    if (item === rawCoroutineSuspended) return rawCoroutineSuspended
                    receiver = null
                    label = 2
                    if (block.invoke(item, this) === rawCoroutineSuspended) return rawCoroutineSuspended
                    if (((worker.counter as Holder).value as AtomicInteger).decrementAndGet() == 0) return m
                }
            }

            // Variant 17 runs the function input inside a kind-21 ScopedTask through
            // Scopes.runScoped. A failure when starting or on resume goes to fail and ends the
            // step; success completes the channel with null.
            17 -> {
                val outputSignal = receiver as TaskChannel
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        try {
                            val task = ScopedTask(outputSignal, input as Function2<*, *, *>, null, 21)
                            label = 1
                            if (Scopes.runScoped(task, this) === rawCoroutineSuspended) return rawCoroutineSuspended
                        } catch (e: Throwable) {
                            // The step returns here, so complete is never called after a failure.
                            outputSignal.fail(e, false)
                            return m
                        }
                    }

                    1 -> {
                        try {
                            ResultUtils.throwOnFailure(result)
                        } catch (e: Throwable) {
                            outputSignal.fail(e, false)
                            return m
                        }
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // If complete itself throws, that error is also passed to fail rather than
                // escaping the step.
                try {
                    outputSignal.complete(null)
                } catch (e: Throwable) {
                    outputSignal.fail(e, false)
                }
                m
            }

            // Variant 18 inserts a WarehouseItem built from the String in receiver. added is the
            // Long? that insertTab returns, either directly or through result on resume.
            18 -> {
                val targetSubdir = input as TabListFragment
                val added = when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val item = WarehouseItem(receiver as String, null, 0L, 8190)
                        val callback = DispatchLambda(targetSubdir, 3)
                        label = 1
                        MhDataRepository.insertTab(item, callback, this).also {
                            if (it === rawCoroutineSuspended) return rawCoroutineSuspended
                        }
                    }

                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        result
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // A null result means no success message is shown; any non-null id shows
                // add_success.
                if ((added as Long?) != null) {
                    targetSubdir.showMessage(R.string.add_success)
                }
                m
            }

            // Variant 19 deletes the tab with this item's id. removed is deleteTabs' Boolean,
            // taken either directly or from result.
            19 -> {
                val activeFrag = input as TabListFragment
                val item = receiver as WarehouseItem
                val removed = when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val targetKey = item.id
                        val ids = Helpers.listOfOne(targetKey)
                        label = 1
                        MhDataRepository.deleteTabs(ids, this).also {
                            if (it === rawCoroutineSuspended) return rawCoroutineSuspended
                        }
                    }

                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        result
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                if (removed as Boolean) {
                    // The logger receives -1 and whether its current id was the removed tab.
                    AnalyticsLogger.update(-1L, AnalyticsLogger.currentId == item.id)
                    // A default tab that was just deleted falls back to -1. For example, with
                    // default tab 5, removing item 5 sets it to -1, while removing item 7 leaves
                    // 5.
                    if (AppConfig.INSTANCE.getDefaultTabId() == item.id) {
                        AppConfig.INSTANCE.setDefaultTabId(-1L)
                    }
                    activeFrag.showMessage(R.string.remove_success)
                }
                m
            }

            // Variant 20 emits the value that create stored in receiver to the collector held in
            // input.
            20 -> when (label) {
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    val value = receiver
                    val collector = input as FlowCollector3
                    label = 1
                    collector.emit(value, this).let {
                        if (it === rawCoroutineSuspended) rawCoroutineSuspended else m
                    }
                }

                1 -> {
                    ResultUtils.throwOnFailure(result)
                    m
                }

                else -> error("call to 'resume' before 'invoke' with coroutine")
            }

            else -> when (label) {
                // Every variant not matched above lands here. It runs a kind-3 SettingTask, with
                // the AlphaPredicate input and the WebDavSettingFragment, through
                // Helpers.runWithLifecycle on the owner from fragment.s().
                0 -> {
                    ResultUtils.throwOnFailure(result)
                    val fragment = receiver as WebDavSettingFragment
                    val owner = fragment.s()
                    val task = SettingTask(input as AlphaPredicate, fragment, null, 3)
                    label = 1
                    Helpers.runWithLifecycle(owner, task, this).let {
                        if (it === rawCoroutineSuspended) rawCoroutineSuspended else m
                    }
                }

                1 -> {
                    ResultUtils.throwOnFailure(result)
                    m
                }

                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }
}
