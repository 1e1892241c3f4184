// SuspendLambdaTaskPending: parts of SuspendLambdaTask moved verbatim out of it (left out of the build,
// listed in build/excluded.txt) because they name classes not in the build yet. The constructor for
// case 29 and its create branch wait for MenuHandler. Per case of invokeSuspend, what it waits for
// and who constructs it:
//   0 - AboutBadge, MenuBadge, RecyclerBinding, MenuAdapter, DialogHelper (AboutFragment's rows)
//   1, 2 - EventHost, ActionEvent, EventChannels
//   4 - BaseFragment.initView/initData/onCreated (the raw BaseFragment type)
//   (5 - the scan dialog of SettingsListFragmentBase, is back in SuspendLambdaTask)
//   6, 7, 8, 9, 10, 11, 23, 24, 25, 26, 27 - the flow/LiveData operator state (LiveDataBlockRunner,
//       TaskScope, LiveDataEmitScope, FlowSink, SourceFlow, EmitCollector, ChannelProducer,
//       OperatorFlow, SharedSource, SharingModes, ListenerOwner, ConvertedFlow...; ItemLaunchFlow builds 9, 11)
//   12, 13 - HistoryRecord, HistoryDaoCall, ItemViewModel, UpdateNotifier
//   14 - ComicCacheFragment's LoadingTask, CacheEntry, DialogHelper.LOADING
//   15 - ComicRecord, CommonUtils, MhDaoExtensions, RefreshCallback
//   (16, ConfigSettingFragment's "select config" dialog, is back in SuspendLambdaTask)
//   17 - BatchRunner, BatchScope
//   18, 19, 20 - DataStore's PreferenceStore, UpdateRequest, DataState
//   21 - DetailFragment, DetailTask, DetailItem
//   22 - FileViewFragment, FileTask, FileEntry
//   28 - LocWarehouseFragment, LoadingTask, WarehouseEntry
//   else (29) - MenuHandler
// Until then these cases throw in SuspendLambdaTask.invokeSuspend. Each case goes back into the
// when of the same member of SuspendLambdaTask (the else body replaces the throw) when those classes land.

// SuspendLambda is internal to the standard library, hence the suppressed visibility checks.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.viewbinding.ViewBinding

import android.os.Bundle

import androidx.room.util.performSuspending

import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.fragment.comic.DetailFragment
import com.zenrevo.mh_ark.ui.fragment.config.ConfigSettingFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.FileViewFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.about.AboutFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.cache.ComicCacheFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.LocWarehouseFragment
import com.zenrevo.mhview.databean.room.MHDatabase
import com.zenrevo.mhview.databean.room.config.MHConfigBean

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Runs one of many small suspend bodies, chosen by caseId, as a state machine. Each body reads its
 * two captured values from firstArg and secondArg. Within a body, state is the label saved just
 * before each suspending call. The first run enters with label 0. A resume enters with the saved
 * label and continues after that call. A body returns COROUTINE_SUSPENDED whenever a callee
 * suspends, and otherwise returns its final value, mostly Unit. Fields that must survive a
 * suspension are kept in firstArg, secondArg or state, never in locals.
 */
class SuspendLambdaTaskPending {
    // was: the constructor after the general ones
    constructor(sf: MenuHandler, kg: MenuItem2, t: Continuation<Any?>?) : super(2, t) {
        // Case 29 has no branch of its own in invokeSuspend, so it runs the else branch. The 2
        // passed to super is the arity, so this lambda is invoked with two arguments.
        caseId = 29
        // The else branch casts secondArg back to MenuHandler and firstArg back to MenuItem2, so
        // the order stored here must match those casts.
        secondArg = sf
        firstArg = kg
    }

    // was: the else branch of create
            else -> SuspendLambdaTask(secondArg as MenuHandler, firstArg as MenuItem2, t)

    // was: cases of invokeSuspend
    fun invokeSuspend(result: Result<Any?>): Any? {
        // Dispatches on the case number set by the constructor. Each branch's value is what
        // invokeSuspend returns, unless a branch returns early with COROUTINE_SUSPENDED.
        return when (caseId) {
            // Runs straight through with no suspending call, so it never sets or reads state.
            0 -> {
                val d = secondArg as AboutFragment
                // Rethrows a failure the body was started or resumed with before any side effect
                // runs.
                result.getOrThrow()
                AboutBadge.INSTANCE.setSeen(true)
                // The badge count is reset only when the item's extra is a MenuBadge. Any other
                // extra, or null, is left as it is.
                val f1 = (firstArg as MenuItem2).extra
                val tf = f1 as? MenuBadge
                if (tf != null) {
                    tf.count = 0
                }
                val nh1 = d.binding
                // The change notification goes out only when the recycler's adapter is a
                // MenuAdapter. For another adapter, or none, nothing is notified.
                val rf = (nh1 as RecyclerBinding).recyclerView.adapter as? MenuAdapter
                if (rf != null) {
                    rf.observable.notifyRangeChanged(state, 1, 1042)
                }
                // The dialog is shown only after the badge and adapter updates, and the case then
                // finishes with Unit.
                DialogHelper.showMessage(d.requireContext(), d.getString(R.string.about), d.getString(R.string.about_dialog_content), null, null, 104)
                Unit
            }
            // Emits the captured ActionEvent into the host's actionFlow and finishes once the emit
            // has completed.
            1 -> {
                val a = Unit
                val x = COROUTINE_SUSPENDED
                // Label 0 is the first run, and label 1 is the resume after the emit suspended.
                when (state) {
                    0 -> {
                        result.getOrThrow()
                        val c = (firstArg as EventHost).events
                        val d = secondArg as ActionEvent
                        // The label is set before the call so that, if emit suspends, its later
                        // resume lands in branch 1 and does not emit again.
                        state = 1
                        (c as EventChannels).actionFlow.emit(d, this)
                            .let { if ((if (it !== x) a else it) === x) return x }
                    }
                    // The emit already happened before the suspension, so on resume the only work
                    // is to surface its failure.
                    1 -> result.getOrThrow()
                    else -> {
                        // Any label other than 0 or 1 means the machine was resumed without having
                        // been started.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                a
            }
            // Works like case 1 but sends the captured CharSequence into textFlow.
            2 -> {
                val a = Unit
                val x = COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        result.getOrThrow()
                        val c = (firstArg as EventHost).events
                        val d = secondArg as CharSequence
                        state = 1
                        ((c as EventChannels).textFlow).emit(d, this)
                            .let { if ((if (it !== x) a else it) === x) return x }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                a
            }
            // Calls initView, then initData, then onCreated, strictly in that order, saving labels
            // 1, 2 and 3 before each call. A call that completes without suspending falls straight
            // into the next one.
            4 -> {
                val c = firstArg as BaseFragment
                val x = COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        result.getOrThrow()

                        state = 1
                        if (c.initView(this) === x) return x
                        state = 2
                        // The first argument to initData is true exactly when the captured Bundle
                        // is null. For example, a null bundle gives initData(true, this).
                        if (c.initData(secondArg as Bundle? == null, this) === x) return x
                    }
                    // Resumed after initView, so only initData and then onCreated remain.
                    1 -> {
                        result.getOrThrow()
                        state = 2
                        if (c.initData(secondArg as Bundle? == null, this) === x) return x
                    }
                    // Resumed after initData. It leaves the when and reaches onCreated below.
                    2 -> {
                        result.getOrThrow()
                    }

                    // Resumed after onCreated, so every step is done.
                    3 -> {
                        result.getOrThrow()

                        return Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // Both the direct path and the resume from label 2 reach this point, which makes
                // onCreated run exactly once, and only after initData.
                state = 3
                if (c.onCreated(this) === x) return x
                Unit
            }
            // Builds an emit scope from the runner's liveData and the task scope's context, then
            // runs the runner's block with that scope.
            6 -> {
                val d = secondArg as LiveDataBlockRunner
                val x = COROUTINE_SUSPENDED
                when (state) {

                    0 -> {
                        result.getOrThrow()

                        val c = firstArg as TaskScope
                        val sc = LiveDataEmitScope(d.liveData as BlockLiveData, c.getCoroutineContext())
                        val c1 = d.block as SuspendLambdaTask
                        state = 1
                        // If the block suspends, label 1 is the resume point. In either case the
                        // done callback runs only after the block has finished.
                        c1.invoke(sc, this).let { if (it === x) return x }
                    }
                    // On resume the block has finished, so this falls through to the done
                    // callback.
                    1 -> result.getOrThrow()

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                (d.onDone as DoneCallback).invoke()
                Unit
            }
            // Collects a transformed view of the holder's state source into the sink through a
            // ForwardingCollector.
            7 -> {
                val x = COROUTINE_SUSPENDED

                when (state) {
                    0 -> {
                        result.getOrThrow()

                        val c = firstArg as FlowSink
                        val sq = IntBox(0)
                        // The box is created with 0 and then set to Int.MIN_VALUE before it is
                        // handed to the collector. The collector therefore first sees
                        // Int.MIN_VALUE.
                        sq.value = Int.MIN_VALUE
                        val d = (secondArg as SourceHolder).flow as StateSource
                        val tl1 = CombineStep(2, 0, null)
                        // Wraps the state source with a CombineStep before it is collected, so the
                        // sink receives the wrapped flow's values and not the raw source's.
                        val mm = TransformedFlow(d, tl1, 1)
                        val vl1 = ForwardingCollector(sq, c)
                        state = 1
                        if (mm.collect(vl1, this) === x) return x
                    }

                    1 -> result.getOrThrow()
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }
            // Collects the source flow into an EmitCollector for the captured holder, wrapped in a
            // ForwardingCollector together with a fresh box that starts at 0.
            8 -> {
                val a = Unit
                val x = COROUTINE_SUSPENDED

                when (state) {
                    0 -> {
                        result.getOrThrow()

                        val c = firstArg as SourceFlow
                        val xl1 = EmitCollector(0, secondArg as SourceHolder)
                        state = 1
                        val sq = IntBox(0)
                        // A suspended result is passed up, and any other result is replaced by
                        // Unit.
                        c.collect(ForwardingCollector(xl1, sq), this)
                            .let { if ((if (it !== x) a else it) === x) return x }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                a
            }
            // Forwards the channel flow source into the producer and finishes once forwarding has
            // completed.
            9 -> {
                val x = COROUTINE_SUSPENDED

                when (state) {
                    0 -> {
                        result.getOrThrow()

                        state = 1
                        if ((secondArg as ChannelFlowSource).collectTo(firstArg as ChannelProducer, this) === x)
                            return x
                    }

                    1 -> result.getOrThrow()

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }
            // Lets the operator flow collect into the sink, and ends with Unit after collection
            // completes.
            10 -> {
                val x = COROUTINE_SUSPENDED

                when (state) {
                    0 -> {
                        result.getOrThrow()

                        state = 1
                        if ((secondArg as OperatorFlow).flowCollect(firstArg as FlowSink, this) === x)
                            return x
                    }

                    1 -> {
                        result.getOrThrow()

                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }
            // Collects the source flow into the captured collector target.
            11 -> {
                val x = COROUTINE_SUSPENDED

                when (state) {
                    0 -> {
                        result.getOrThrow()

                        state = 1
                        if ((firstArg as SourceFlow).collect(secondArg as CollectorTarget, this) === x)
                            return x
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }
            // Runs a history DAO call for the captured record through Room and then notifies the
            // captured view model.
            12 -> {
                val a = Unit
                val x = COROUTINE_SUSPENDED

                when (state) {
                    0 -> {
                        result.getOrThrow()

                        MhDataRepository.INSTANCE
                        val c = firstArg as HistoryRecord
                        state = 1
                        // The DAO is cast to HistoryDaoImpl so that its database can be passed to
                        // performSuspending.
                        val qp = MHDatabase.Companion.getInstance().mhHistoryDao() as HistoryDaoImpl
                        // Room's suspend query is started on this continuation.
                        var o2 = suspend<Any?> {
                            // Room runs the HistoryDaoCall for the record on the DAO's database.
                            // The two flags are passed as shown.
                            performSuspending(qp.database, false, true, HistoryDaoCall(qp, 11, c))
                        }.startCoroutineUninterceptedOrReturn(this)
                        // Any value the query returns directly is discarded and replaced by Unit.
                        // Only a suspension leaves the case early.
                        if (o2 !== x) {
                            o2 = a
                        }
                        if ((if (o2 !== x) a else o2) === x) return x
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached either directly or on resume at label 1, so the notification follows the
                // DAO call exactly once.
                ItemViewModel.notifyChange(secondArg as ItemViewModel, 27)
                a
            }
            // Asks the repository to update the captured item's title, and changes local state
            // only when the repository reports success.
            13 -> {
                val d = secondArg as String
                val c = firstArg as ItemViewModel
                val x = COROUTINE_SUSPENDED
                val o2: Any?
                when (state) {
                    0 -> {
                        result.getOrThrow()

                        val a1 = MhDataRepository.INSTANCE
                        val n = c.getItem().id
                        state = 1
                        // Any direct result is kept in o2. If the call suspends, the later resume
                        // supplies the value instead.
                        o2 = a1.updateTitle(n, d, this)
                        if (o2 === x) return x
                    }
                    1 -> {
                        result.getOrThrow()
                        // On resume, the Boolean the repository produced arrives as the successful
                        // result value.
                        o2 = result.getOrNull()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Only a true result updates the item's title, posts the item, sends an update for
                // its key and notifies the view model. A false result changes nothing and still
                // returns Unit.
                if (o2 as Boolean) {
                    c.getItem().title = d
                    c.itemData.postValue(c.getItem())
                    val lu1 = UpdateType.UPDATE_ITEM
                    UpdateNotifier.enabled
                    UpdateNotifier.post(lu1, c.itemKey)
                    ItemViewModel.notifyChange(c, 15)
                }
                Unit
            }
            // Runs a LoadingTask for the captured cache entry under DialogHelper.LOADING, using
            // the fragment's context.
            14 -> {
                val c = firstArg as ComicCacheFragment
                val x = COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        result.getOrThrow()

                        val x1 = DialogHelper.LOADING
                        val context = c.requireContext()
                        val xu1 = LoadingTask(
                            c,
                            secondArg as CacheEntry,
                            null,
                            1
                        )
                        state = 1
                        x1.runWithLoading(context, xu1, this).let { if (it === x) return x }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }
            // Deletes the captured record by its id, then invokes the captured refresh callback.
            15 -> {
                val a = Unit
                val x = COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        result.getOrThrow()

                        MhDataRepository.INSTANCE
                        val n = (firstArg as ComicRecord).id
                        // The single id is wrapped in a one-element list because deleteByIds takes
                        // a list.
                        val list = CommonUtils.singletonList(n)
                        state = 1
                        MhDaoExtensions.deleteByIds(
                            MHDatabase.Companion.getInstance().mhDao(),
                            list,
                            null,
                            this,
                            6
                        ).let { if ((if (it !== x) a else it) === x) return x }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                (secondArg as RefreshCallback).invoke()
                a
            }
            // Hands the captured list and scope to BatchRunner.runAll, and ends once that call has
            // completed.
            17 -> {
                val x = COROUTINE_SUSPENDED

                when (state) {
                    0 -> {
                        result.getOrThrow()

                        state = 1
                        if ((BatchRunner.runAll(secondArg as List<*>, firstArg as BatchScope, this)) === x)
                            return x
                    }

                    1 ->  { result.getOrThrow()
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }
            // Applies an update request to the store, choosing the path from the store's current
            // state.
            18 -> {
                val d = secondArg as UpdateRequest
                val c = firstArg as PreferenceStore
                val x = COROUTINE_SUSPENDED

                when (state) {
                    0 -> {
                        result.getOrThrow()

                        val n = c.currentState.getValue()
                        // If data is already loaded, the update runs at once under the
                        // coordinator's lock. Its result, or COROUTINE_SUSPENDED, is returned as
                        // it is.
                        if (n is DataState) {
                            val a = d.transform
                            state = 1
                            return c.getCoordinator().lock(
                                UpdateTask(c, d.callerContext, a, null, 3),
                                this
                            )
                        }
                        // A FinalState rethrows its stored exception, and an UnexpectedState
                        // throws IllegalStateException. A read failure or an uninitialised state
                        // falls through to the read below.
                        if (n !is ReadExceptionState && n !is UninitializedState) {
                            if (n is FinalState) {
                                throw n.finalException
                            }
                            if (n is UnexpectedState) {
                                throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                                return null
                            }
                            Errors.unmatchedBranch()
                            return null
                        }
                        // A state that differs from the one the request last saw is rethrown as a
                        // read failure. Otherwise the store is read and initialised first.
                        if (n !== d.lastState) {
                            throw (n as ReadExceptionState).readException
                        }
                        state = 2
                        if (PreferenceStore.readAndInit(c, this) === x)
                            return x
                    }

                    // Resumed after the locked update started at label 0, so its value is the
                    // case's result.
                    1 -> {
                        result.getOrThrow()

                        return result.getOrNull()
                    }
                    // Resumed after readAndInit. It falls through to run the update under the
                    // lock.
                    2-> { result.getOrThrow()

                    }
                    // Resumed after the locked update that followed initialisation, so its value
                    // is returned.
                    3->  { result.getOrThrow()

                        return result.getOrNull()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val a = d.transform
                // Label 3 is saved first, so a suspended lock resumes into branch 3 and returns
                // the update's value.
                state=3
                return c.getCoordinator().lock(UpdateTask(c, d.callerContext, a, null, 3), this)
            }
            // Calls the captured two-argument function with the current data value and this
            // continuation. It returns the function's result, or COROUTINE_SUSPENDED while it
            // suspends.
            19 -> {
                var x: Any? = COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        result.getOrThrow()

                        val b1 = (secondArg as DataState).value
                        state = 1
                        val c = (firstArg as Function2<Any?, Any?, Any?>).invoke(b1, this)
                        // x stays COROUTINE_SUSPENDED if the function suspended, and otherwise
                        // takes its direct result.
                        if (c !== x) x = c

                    }
                    1 -> {
                        result.getOrThrow()
                        // On resume, the value the function produced becomes the result.
                        x = result.getOrNull()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        x = null
                    }
                }
                x
            }
            // Delegates to PreferenceStore.handleUpdate for the captured store and request, and
            // ends with Unit.
            20 -> {
                val x = COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        result.getOrThrow()

                        state = 1
                        if (PreferenceStore.handleUpdate(
                                secondArg as PreferenceStore,
                                firstArg as UpdateRequest,
                                this
                            ) === x
                        ) return x
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }
            // Runs a DetailTask for the captured item under DialogHelper.LOADING, using the
            // fragment's context.
            21 -> {
                val c = firstArg as DetailFragment
                val x = COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        result.getOrThrow()

                        val x1 = DialogHelper.LOADING
                        val context = c.requireContext()
                        val cw1 = DetailTask(
                            c,
                            secondArg as DetailItem,
                            null,
                            3
                        )
                        state = 1
                        if (x1.runWithLoading(context, cw1, this) === x) return x
                    }

                    1 -> result.getOrThrow()
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }
            // Runs a FileTask for the captured entry through CommonUtils.runOnLifecycle, bound to
            // the fragment's lifecycle owner.
            22 -> {
                val c = firstArg as FileViewFragment
                val x = COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        result.getOrThrow()

                        val yq = c.getLifecycleOwner()
                        val wj = FileTask(
                            secondArg as FileEntry,
                            c,
                            null,
                            0
                        )
                        state = 1
                        if (CommonUtils.runOnLifecycle(yq, wj, this) === x) return x

                    }
                    1 -> result.getOrThrow()
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }
            // Collects the shared source into an EmitCollector for the producer.
            23 -> {
                val x = COROUTINE_SUSPENDED
                var o1: Any? = null

                when (state) {
                    0 -> {
                        result.getOrThrow()

                        val xl1 = EmitCollector(3, firstArg as ChannelProducer)
                        state = 1
                        // The result of collect is not checked; this always reports suspension.
                        (secondArg as SharedSource).collect(xl1, this)
                        o1 = x

                    }
                    1 -> {
                        result.getOrThrow()
                        // The collect was resumed, so the case finishes with Unit.
                        o1 = Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                o1
            }
            // Collects the source into the shared target. It does so at once in eager mode, and
            // otherwise only after the first value of a count flow has passed PositiveCheck.
            24 -> {
                val c = firstArg as SourceFlow
                val d = secondArg as SharedTarget
                val x = COROUTINE_SUSPENDED

                when (state) {
                    0 -> {
                        result.getOrThrow()

                        // In eager mode, collection starts immediately under label 1, and its
                        // completion ends the case.
                        if (SharingModes.current === SharingModes.eager) {
                            state = 1
                            if (c.collect(d, this) === x) return x
                            return Unit
                        }
                        // The count flow is created at most once per target. Holding the target's
                        // lock lets concurrent callers reuse the same instance.
                        val d1 = synchronized(d) {
                            var current = d.countFlow
                            if (current == null) {
                                val b1 = d.collectorCount
                                val dk1 = OverflowPolicy.DROP_OLDEST
                                current = CountFlow(1, Int.MAX_VALUE, dk1)
                                // The new flow is seeded with the target's current collector count
                                // before it is published on the target.
                                current.emitCount(b1)
                                d.countFlow = current
                            }
                            current
                        }
                        val fn = PositiveCheck(2, null)
                        state = 2
                        // Label 2 marks the wait for the first value that passes PositiveCheck.
                        // Its resume falls through to the collect below.
                        if (FlowOps.awaitFirst(d1, fn, this) === x) return x
                    }

                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }

                    2 -> result.getOrThrow()
                    // Resumed after the final collect, so there is nothing left to do.
                    3, 4 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Label 3 is saved before collecting, so a resume returns Unit without collecting
                // again.
                state = 3
                if (c.collect(d, this) === x) return x
                Unit
            }
            // Registers a ChannelListener for the producer on the main immediate dispatcher, and
            // then waits. When the wait ends, or the registration fails, it always runs the second
            // RegistrationTask and rethrows what ended the wait.
            25 -> {
                val d = secondArg as ListenerOwner
                val x = COROUTINE_SUSPENDED
                val c1: Listener
                var caught: Throwable? = null
                when (state) {
                    0 -> {
                        result.getOrThrow()

                        val qh2 = ChannelListener(7, firstArg as ChannelProducer)
                        c1 = qh2
                        try {
                            AppDispatchers.DEFAULT
                            val e = MainDispatchers.main.immediate
                            val vc1 = RegistrationTask(d, qh2, null, 4)
                            // The listener is kept in firstArg because locals are lost across a
                            // suspension. The resume branches read it back from there.
                            firstArg = qh2
                            state = 1
                            // A failure during registration is caught, so the cleanup below still
                            // runs with that failure as its cause.
                            if (ContextRunner.withContext(e, vc1, this) === x) return x
                        } catch (th: Throwable) {
                            caught = th
                        }
                    }
                    1 -> {
                        c1 = firstArg as Listener
                        try {
                            result.getOrThrow()
                        } catch (th: Throwable) {
                            caught = th
                        }
                    }
                    // Resumed out of the wait. A normal return is turned into
                    // NothingValueException, so the cleanup always has a throwable to rethrow.
                    2 -> {
                        c1 = firstArg as Listener
                        try {
                            result.getOrThrow()
                            throw NothingValueException(0)
                        } catch (th: Throwable) {
                            caught = th
                        }
                    }
                    // Resumed after the cleanup, so the throwable that was saved before it is
                    // rethrown.
                    3 -> {
                        val c = firstArg as Throwable
                        result.getOrThrow()
                        throw c
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Without an earlier failure, wait until cancelled; either way the cleanup below runs.
                val c: Throwable = caught ?: try {
                    firstArg = c1
                    state = 2
                    CancellationWaiter.await(this)
                    return x
                } catch (th: Throwable) {
                    th
                }
                AppDispatchers.DEFAULT
                val e = MainDispatchers.main.immediate
                val b1 = UncancellableJob.INSTANCE
                // The cleanup context is the main immediate dispatcher combined with
                // UncancellableJob.INSTANCE.
                val l = ContextOps.plus(e, b1)
                val vc1 = RegistrationTask(d, c1, null, 5)
                // The throwable is saved in firstArg before the suspending call, because it must
                // be rethrown on resume at label 3.
                firstArg = c
                state = 3
                // If the cleanup completed without suspending, the throwable is rethrown here at
                // once. Otherwise it is rethrown at label 3.
                if (ContextRunner.withContext(l, vc1, this) !== x) {
                    throw c
                }
                x
            }
            // Collects the converted flow into an EmitCollector that wraps the captured emit
            // scope.
            26 -> {
                val x = COROUTINE_SUSPENDED
                when(state) {
                    0-> {
                        result.getOrThrow()

                        state = 1
                        if (((secondArg as ConvertedFlow).collect(EmitCollector(5, firstArg as LiveDataEmitScope), this)) === x)
                            return x
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }
            // Clears the emit target's current source and only then sets the target's value to
            // secondArg.
            27 -> {
                val a = Unit
                val c = firstArg as LiveDataEmitScope
                val x = COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        result.getOrThrow()
                        val e = c.target
                        state = 1
                        // The source must be cleared first, so that the value set after this call
                        // is not overwritten by the old source.
                        if (e.clearSource(this) === x) return x
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                c.target.setValue(secondArg)
                a
            }
            // Runs a LoadingTask for the captured warehouse entry under DialogHelper.LOADING,
            // using the fragment's context.
            28-> {
                val c = firstArg as LocWarehouseFragment
                val x= COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        result.getOrThrow()
                        val x1 = DialogHelper.LOADING
                        val context = c.requireContext()
                        val xu1 = LoadingTask(
                            secondArg as WarehouseEntry,
                            c,
                            null, 8
                        )
                        state = 1
                        x1.runWithLoading(context, xu1, this).let { if (it === x) return x }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }
            else ->{
                // Case 29 and any other unlisted case number pass the captured item to the
                // captured MenuHandler's handle.
                val x = COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        result.getOrThrow()
                        state = 1
                        (secondArg as MenuHandler).handle(firstArg as MenuItem2)
                            .let { if (it === x) return x }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }
        }
    }
}
