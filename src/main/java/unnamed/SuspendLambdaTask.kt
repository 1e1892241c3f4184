// SuspendLambda is internal to the standard library, hence the suppressed visibility checks.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.viewbinding.ViewBinding

import android.os.Bundle

import androidx.room.util.performSuspending

import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.fragment.config.ConfigSettingFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.about.AboutFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.cache.ComicCacheFragment
import com.zenrevo.mhview.databean.room.MHDatabase
import com.zenrevo.mhview.databean.room.config.MHConfigBean

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// caseId selects which coroutine body runs.
class SuspendLambdaTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * caseId never changes after construction, and create copies it into each fresh instance, so
     * the copy's invokeSuspend takes the same branch as the template that made it.
     */
    @JvmField
    val caseId: Int
    /**
     * For cases 6, 7, 9, 10, 17, 20, 23, 25 and 26, create overwrites this with the first argument
     * given to invoke. Other cases keep the captured receiver here, for example the activity in
     * case 3 and the fragment in cases 16 and 5.
     */
    @JvmField
    var firstArg: Any? = null
    /**
     * Passed through create unchanged. Case 3 reads it as a nullable Bundle, case 16 as the
     * currently chosen config bean that may be null, and case 5 as the list item.
     */
    @JvmField
    val secondArg: Any?

    // Resume point of the running body; case 0 keeps the item position here instead.
    @JvmField
    var state = 0

    /**
     * Both super calls pass arity 2, matching Function2: the value from invoke plus the completion
     * continuation. Case 0 copies state into each new instance through create.
     */
    constructor(kg: MenuItem2, fragment: AboutFragment, i: Int, t: Continuation<Any?>?) : super(2, t) {
        caseId = 0
        firstArg = kg
        secondArg = fragment
        state = i
    }

    /**
     * Leaves firstArg null. The create cases that use this constructor then assign firstArg from
     * invoke's value.
     */
    constructor(o: Any?, t: Continuation<Any?>?, i: Int) : super(2, t) {
        caseId = i
        secondArg = o
    }

    /**
     * Keeps both captured values, for cases whose body ignores the value passed to invoke.
     */
    constructor(o: Any?, o1: Any?, t: Continuation<Any?>?, i: Int) : super(2, t) {
        caseId = i
        firstArg = o
        secondArg = o1
    }

    /**
     * Each run gets its own instance, so labels start at 0 again, except in case 0, which carries
     * state over. The completion becomes the continuation notified when the body ends. Example:
     * case 6 with value v yields a task whose firstArg is v and whose secondArg is the same
     * captured object.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        val t = completion as Continuation<Any?>
        return when (caseId){
            0->SuspendLambdaTask(firstArg as MenuItem2, secondArg as AboutFragment, state, t)
            1->SuspendLambdaTask(firstArg, secondArg, t, 1)
            2->SuspendLambdaTask(firstArg, secondArg, t, 2)
            3->SuspendLambdaTask(firstArg, secondArg, t, 3)
            4->SuspendLambdaTask(firstArg, secondArg, t, 4)
            5->SuspendLambdaTask(firstArg, secondArg, t, 5)
            6-> SuspendLambdaTask(secondArg, t, 6).apply { this.firstArg=value }
            7-> SuspendLambdaTask(secondArg, t, 7).apply { this.firstArg=value }
            8->SuspendLambdaTask(firstArg, secondArg, t, 8)
            9->SuspendLambdaTask(secondArg, t, 9).apply { this.firstArg=value }
            10->SuspendLambdaTask(secondArg, t, 10).apply { this.firstArg=value }
            11->SuspendLambdaTask(firstArg, secondArg, t, 11)
            12->SuspendLambdaTask(firstArg, secondArg, t, 12)
            13->SuspendLambdaTask(firstArg, secondArg, t, 13)
            14->SuspendLambdaTask(firstArg, secondArg, t, 14)
            15->SuspendLambdaTask(firstArg, secondArg, t, 15)
            16->SuspendLambdaTask(firstArg, secondArg, t, 16)
            17-> SuspendLambdaTask(secondArg, t, 17).apply { this.firstArg=value }
            18->SuspendLambdaTask(firstArg, secondArg, t, 18)
            19->SuspendLambdaTask(firstArg, secondArg, t, 19)
            20-> SuspendLambdaTask(secondArg, t, 20).apply { this.firstArg=value }
            21->SuspendLambdaTask(firstArg, secondArg, t, 21)
            22->SuspendLambdaTask(firstArg, secondArg, t, 22)
            23-> SuspendLambdaTask(secondArg, t, 23).apply { this.firstArg=value }
            24->SuspendLambdaTask(firstArg, secondArg, t, 24)
            25-> SuspendLambdaTask(secondArg, t, 25).apply { this.firstArg=value }
            26-> SuspendLambdaTask(secondArg, t, 26).apply { this.firstArg=value }
            27->SuspendLambdaTask(firstArg, secondArg, t, 27)
            28->SuspendLambdaTask(firstArg, secondArg, t, 28)
            // The else case (29, MenuHandler) waits in SuspendLambdaTaskPending.
            else -> throw IllegalStateException("SuspendLambdaTask case $caseId is not in the build yet")
        } as Continuation<Any?>
    }

    /**
     * Every branch builds a fresh task and starts its body with a successful Unit. Case 0 returns
     * Unit even if the body suspended. Case 25 always reports COROUTINE_SUSPENDED, so its caller
     * waits for the completion. All other cases return the body's own result or suspension marker.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when(caseId) {
            0 -> {
                (create(p1, p2 as Continuation<*>) as SuspendLambdaTask).invokeSuspend(Result.success(Unit))
                Unit
            }
            7,9,23 -> (create(p1, p2 as Continuation<*>) as SuspendLambdaTask).invokeSuspend(Result.success(Unit))
            25 -> {
                (create(p1, p2 as Continuation<*>) as SuspendLambdaTask).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            20 -> (create(p1, p2 as Continuation<*>) as SuspendLambdaTask).invokeSuspend(Result.success(Unit))
            26 -> (create(p1, p2 as Continuation<*>) as SuspendLambdaTask).invokeSuspend(Result.success(Unit))
            else -> (create(p1, p2 as Continuation<*>) as SuspendLambdaTask).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * A state machine: state names the resume point, and each entry continues there. result holds
     * what the last suspended call produced, and getOrThrow rethrows it if that call failed.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        return when (caseId) {
            // Case 3 runs these steps in order: register result listeners; set up edge-to-edge and
            // build the binding; set the content view; observe view models; set up views; handle
            // the intent action.
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val c = firstArg as BaseBindingActivity<ViewBinding>
                val x = COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        result.getOrThrow()

                        // The label is stored before the call starts, so that if the call
                        // suspends, the resume enters branch 1 and finishes the remaining steps.
                        state = 1
                        if (suspend { c.registerResultListeners() }.startCoroutineUninterceptedOrReturn(this) === x) return x
                        // The binding is assigned just before requireBinding reads it, and only
                        // after the listeners are registered.
                        c.apply {
                            onSetupEdgeToEdge()
                            binding = createBinding()
                            setContentView(requireBinding().root)
                        }
                        state = 2
                        if (suspend { c.observeViewModels() }.startCoroutineUninterceptedOrReturn(this) === x) return x
                        state = 3
                        // A null saved Bundle makes setupViews receive true, and a restored one
                        // makes it receive false.
                        if (suspend { c.setupViews(secondArg as Bundle? == null) }.startCoroutineUninterceptedOrReturn(this) === x) return x
                    }

                    1 -> {
                        result.getOrThrow()
                        c.apply {
                            onSetupEdgeToEdge()
                            binding = createBinding()
                            setContentView(requireBinding().root)
                        }
                        state = 2
                        if (suspend { c.observeViewModels() }.startCoroutineUninterceptedOrReturn(this) === x) return x
                        state = 3
                        if (suspend { c.setupViews(secondArg as Bundle? == null) }.startCoroutineUninterceptedOrReturn(this) === x) return x
                    }

                    2 -> {
                        result.getOrThrow()
                        state = 3
                        if (suspend { c.setupViews(secondArg as Bundle? == null) }.startCoroutineUninterceptedOrReturn(this) === x) return x
                    }

                    // setupViews finished after suspending, so control falls through to the intent
                    // handling below.
                    3 -> {
                        result.getOrThrow()
                    }
                    // handleIntentAction finished after suspending, and Unit becomes the body's
                    // result.
                    4 -> {
                        result.getOrThrow()

                        return Unit
                    }
                    else -> {
                        // Any other label means the task was resumed without being started through
                        // invoke.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached from labels 0 to 3 once setupViews has completed.
                state = 4
                if (suspend { c.handleIntentAction() }.startCoroutineUninterceptedOrReturn(this) === x) return x
                Unit
            }
            // Case 16 loads every config row from Room, collects their names, marks the current
            // one and shows a single-choice dialog.
            16 -> {
                val d = secondArg as MHConfigBean?
                val c = firstArg as ConfigSettingFragment
                val x = COROUTINE_SUSPENDED
                val o2: Any?
                when (state) {
                    0 -> {
                        result.getOrThrow()

                        MhDataRepository
                        // Label 1 is stored first. If the query suspends, its list arrives as
                        // result on the next entry.
                        state = 1
                        val jk = MHDatabase.Companion.getInstance().mhConfigDao()
                        // Room's suspend query is started on this continuation.
                        o2 = suspend {
                            jk.queryAll()
                        }.startCoroutineUninterceptedOrReturn(this)
                        if (o2 === x) return x
                    }
                    1 -> {
                        result.getOrThrow()
                        // On resume, the query's list is the delivered value.
                        o2 = result
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val iterable = o2 as List<*>
                val list = ArrayList<String>()
                // i2 stays -1 when d is null or no row matches. For example, rows with ids 5, 7
                // and 9 and a d with id 7 give i2 = 1. If several rows match, the last one wins.
                var i2 = -1
                iterable.forEachIndexed { i, o3 ->
                    val bean = o3 as MHConfigBean
                    if (d != null && bean.configId == d.configId) {
                        i2 = i
                    }
                    list.add(bean.name)
                }
                // i3 is 1 only for H_CONFIG with a matched current bean. That case adds the extra
                // button text and its ApplyConfigAction, and otherwise both are null.
                val i3 = if (c.viewModel.configType == ConfigType.H_CONFIG && i2 > -1) 1 else 0
                val s2 = if (i3 != 0) c.resources.getString(R.string.apply_v_config) else null
                val s4 = if (i3 != 0) ApplyConfigAction(1, c) else null
                val context = c.requireContext()
                val string = c.resources.getString(R.string.select_config)
                // ActionDispatcher receives the full row list, the current bean and the fragment
                // to handle the chosen entry.
                MhHelper.showSingleChoiceDialog(context, string, list.toTypedArray(), i2, s2, s4,
                    { ActionDispatcher(iterable, d, c, 3).invoke(it) }, 80)
                Unit
            }
            // Case 5 runs a ListPageAction for the item through DialogHelper.ASYNC, handing over
            // this task as the continuation to resume at label 1.
            5 -> {
                val c = firstArg as ListPageFragment
                val x = COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        result.getOrThrow()
                        val u = DialogHelper.ASYNC
                        val context = c.requireContext()
                        val ag1 = ListPageAction(c, 0, secondArg as ListPageItem)
                        state = 1
                        // A COROUTINE_SUSPENDED return ends this entry, and the helper's resume
                        // re-enters at label 1.
                        u.execute(context, ag1, this).let { if (it === x) return x }
                    }

                    // The resumed value is only checked for failure and is otherwise ignored.
                    1 -> result.getOrThrow()
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }
            // Cases 0-2, 4, 6-15, 17-28 and the else case (29) wait in SuspendLambdaTaskPending.
            else -> throw IllegalStateException("SuspendLambdaTask case $caseId is not in the build yet")
        }
    }
}
