// SuspendTask2Pending: parts of SuspendTask2 moved verbatim out of it (left out of the build, listed
// in build/excluded.txt): the kind-0 constructor, the create branches and the invokeSuspend bodies of
// kinds 0 to 8 and 10 to 24. They name obfuscated library types (vl0, xl0, ad, hj1, x10, af3...) and
// classes not in the build. Constructed by: 11 FlowBuilderLambda (out of the build), 22
// ProfileResultHolder (out of the build), the others by no file in the build. Until they return, these
// kinds throw in SuspendTask2. Kinds 9 (FileViewFragment's folder tap) and 25 (WebDavSettingFragment's
// page change) stay in SuspendTask2. Each part goes back into the same member of SuspendTask2 when its
// classes land.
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

/**
 * Shared state machine for several suspend blocks; [kind] selects the block that runs.
 */

class SuspendTask2Pending {
    // was: a constructor of SuspendTask2
    constructor(flow: vl0?, completion: t00?, onEach: ad?) : super(2, completion) {
        // Kind 0 picks branch 0 in both create and invokeSuspend. The flow is kept in second and
        // onEach in third. first stays unset until create stores the collector in the new task.
        this.kind = 0
        this.second = flow
        this.third = onEach
    }

    // was: branches of SuspendTask2.create
    fun create(value: Any?, completion: t00): t00 {
        // Builds a fresh task of the same kind on each start and passes on second and third, with
        // third read once into captured. Most kinds also store the create argument in first. Kinds
        // 4, 5, 8, 9, 12, 13, 14, 18, 19, 23 and 24 ignore value and rebuild only from the fields
        // they already hold. For kind 3, for example, value becomes first and is later read as the
        // w10 scope.
        val captured = third
        return when (kind) {
            0 -> SuspendTask2(second as vl0?, completion, captured as ad?).also { it.first = value }
            1 -> SuspendTask2(captured as i6?, completion, 1).also { it.first = value }
            2 -> SuspendTask2(second as t11?, captured as dw?, completion, 2).also { it.first = value }
            3 -> SuspendTask2(second as xl0?, captured as mp?, completion, 3).also { it.first = value }
            // Kind 4 keeps its name in first, so the new task starts with the same name, message
            // callback and added callback as this one.
            4 -> SuspendTask2(first as String?, second as pr0?, captured as pr0?, completion, 4)
            5 -> SuspendTask2(first as MHConfigBean?, second as String?, captured as ConfigListFragment?, completion, 5)
            6 -> SuspendTask2(captured as x30?, completion, 6).also { it.first = value }
            7 -> SuspendTask2(second as x30?, captured as ds0?, completion, 7).also { it.first = value }
            // Kind 8 carries only the item and the model. invokeSuspend later parks its uq2 error
            // holder in first across the suspension.
            8 -> SuspendTask2(second as fj1?, captured as zj0?, completion, 8)
            9 -> SuspendTask2(first as Context?, second as zj0?, captured as fj1?, completion, 9)
            10 -> SuspendTask2(second as hm0?, captured as xl0?, completion, 10).also { it.first = value }
            11 -> SuspendTask2(second as es0?, captured as xl?, completion, 11).also { it.first = value }
            12 -> SuspendTask2(second as Context?, captured as mu?, completion, 12)
            13 -> SuspendTask2(second as ik?, captured as rq2?, completion, 13)
            14 -> SuspendTask2(first as uq2?, second as MHDownloadData?, captured as String?, completion, 14)
            15 -> SuspendTask2(captured as jr1?, completion, 15).also { it.first = value }
            16 -> SuspendTask2(second as MainActivity?, captured as Long?, completion, 16).also { it.first = value }
            17 -> SuspendTask2(second as ik?, captured as ce2?, completion, 17).also { it.first = value }
            18 -> SuspendTask2(first as md2?, second as wc?, captured as me2?, completion, 18)
            19 -> SuspendTask2(first as hv?, second as ReadFragment?, captured as bp0?, completion, 19)
            20 -> SuspendTask2(second as a1?, captured as ds0?, completion, 20).also { it.first = value }
            21 -> SuspendTask2(second as ik?, captured as ds0?, completion, 21).also { it.first = value }
            22 -> SuspendTask2(second as o72?, captured as pr0?, completion, 22).also { it.first = value }
            23 -> SuspendTask2(first as tv1?, second as String?, captured as TabListFragment?, completion, 23)
            24 -> SuspendTask2(first as yv1?, second as String?, captured as TagListFragment?, completion, 24)
        }
    }

    // was: branches of SuspendTask2.invokeSuspend
    fun invokeSuspend(result: Any?): Any? {
        // Each branch is a resumable state machine. label records where the last suspension
        // happened, and values that must survive it are parked in first and second. Returning the
        // marker held in suspended tells the caller to call invokeSuspend again with the awaited
        // result. A label a branch does not expect goes to f.s with the resume-before-invoke
        // message and returns null.
        val suspended = x10.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        // Every branch passes result to hj1.d0 on each entry, before any saved
                        // state is used.
                        hj1.d0(result)
                        val collector = first as xl0
                        val flow = second as vl0
                        // The vl0 in second is collected into yc, which is built from the
                        // collector in first and the ad in third. label is set to 1 before the
                        // call, so a suspended collect resumes into the finishing step.
                        val wrapper = yc(collector, 0, third as ad)
                        label = 1
                        if (flow.collect(wrapper, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> hj1.d0(result)
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // af3.a is the value each kind other than 7 and 15 returns once its work is done.
                return af3.a
            }
            1 -> {
                // Kind 1 loads a list through source.b, calls start on source.e and then emits the
                // items one by one. Label 1 resumes after the load and label 2 after an emit.
                val source = third as i6
                val collector: xl0
                val iterator: Iterator<*>
                when (label) {
                    0 -> {
                        hj1.d0(result)
                        collector = first as xl0
                        val loader = source.b as m02
                        // Stored before the load so that label 1 can restore the collector.
                        first = collector
                        label = 1
                        // When the load finishes without suspending, items already holds the list
                        // and the code below runs in the same call. Otherwise label 1 receives the
                        // list as result.
                        val items = loader.f(this)
                        if (items === suspended) {
                            return suspended
                        }
                        (source.e as z43).start()
                        // source.e is started on both the direct path and the resumed label 1
                        // path. So it starts once, after the list is available and before the
                        // first emit.
                        iterator = (items as List<*>).iterator()
                    }
                    1 -> {
                        collector = first as xl0
                        hj1.d0(result)
                        (source.e as z43).start()
                        iterator = (result as List<*>).iterator()
                    }
                    2 -> {
                        // Label 2 resumes mid-loop, and the iterator saved in second continues
                        // from the item after the one just emitted.
                        iterator = second as Iterator<*>
                        collector = first as xl0
                        hj1.d0(result)
                    }
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Emit every loaded item in order
                while (iterator.hasNext()) {
                    // Each item is cast to zx0. first and second are refreshed before every emit,
                    // so a suspension at any position resumes there. An empty list emits nothing
                    // and finishes at once.
                    val item = iterator.next() as zx0
                    first = collector
                    second = iterator
                    label = 2
                    if (collector.emit(item, this) === suspended) {
                        return suspended
                    }
                }
                return af3.a
            }
            2 -> {
                when (label) {
                    0 -> {
                        hj1.d0(result)
                        // Kind 2 registers j0(6, scope) with the t11 in second through x before it
                        // runs the block. That registration therefore happens ahead of anything
                        // the block does with the same scope.
                        val scope = first as o13
                        (second as t11).x(j0(6, scope))
                        val block = third as dw
                        label = 1
                        // The dw block in third receives the o13 scope, and label 1 is only a
                        // finishing step.
                        if (block.invoke(scope, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> hj1.d0(result)
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return af3.a
            }
            3 -> {
                when (label) {
                    0 -> {
                        hj1.d0(result)
                        // Kind 3 builds a channel from the mp in third for the w10 scope, then
                        // passes the collector, the channel and true to vr1.s. The finishing step
                        // runs whether or not that call suspended.
                        val scope = first as w10
                        val collector = second as xl0
                        val channel = (third as mp).f(scope)
                        label = 1
                        if (vr1.s(collector, channel, true, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> hj1.d0(result)
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return af3.a
            }
            4 -> {
                // Kind 4 reads name and onMessage on every entry, because they live in first and
                // second, which this branch never overwrites.
                val onMessage = second as pr0
                val name = first as String
                val added: Any?
                when (label) {
                    0 -> {
                        hj1.d0(result)
                        // The new tag goes out with id 0L, and the id assigned by wu1.a.u comes
                        // back as the result.
                        val tag = yv1(name, 0L)
                        label = 1
                        added = wu1.a.u(tag, onMessage, this)
                        if (added === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        hj1.d0(result)
                        added = result
                    }
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // On a null id neither callback runs. With a returned id of 42, onAdded gets
                // yv1(name, 42) and onMessage gets the add_success string.
                val newId = added as Long?
                if (newId != null) {
                    val onAdded = third as pr0?
                    onAdded?.invoke(yv1(name, newId))
                    onMessage.invoke(R.string.add_success)
                }
                return af3.a
            }
            5 -> {
                val renamed: Any?
                when (label) {
                    0 -> {
                        hj1.d0(result)
                        // Kind 5 renames by the bean's S value and gets a Boolean back from
                        // wu1.a.L.
                        val configId = (first as MHConfigBean).S
                        val newName = second as String
                        label = 1
                        renamed = wu1.a.L(configId, newName, this)
                        if (renamed === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        hj1.d0(result)
                        renamed = result
                    }
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // On false no message is shown. Only true reaches the fragment's q0 with
                // rename_success.
                if (renamed as Boolean) {
                    (third as ConfigListFragment).q0(R.string.rename_success)
                }
                return af3.a
            }
            6 -> {
                // Kind 6 has four resumption points. Label 0 loads the current state, 1 resumes
                // after that load, 2 resumes after emitting the current data, and 3 resumes after
                // collecting later updates.
                val store = third as x30
                val state: n53
                val collector: xl0
                // Label 2 is tested before the when because it must skip the load and the state
                // checks and go straight to building the update chain. The v20 state and the
                // collector are restored from second and first.
                if (label == 2) {
                    state = second as v20
                    collector = first as xl0
                    hj1.d0(result)
                } else {
                    val loaded: Any?
                    when (label) {
                        0 -> {
                            hj1.d0(result)
                            collector = first as xl0
                            first = collector
                            label = 1
                            // The load runs l30(store, null, 2) through qe3.k0 with store.b.h(),
                            // and first keeps the collector across it.
                            loaded = qe3.k0(store.b.h(), l30(store, null, 2), this)
                            if (loaded === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            collector = first as xl0
                            hj1.d0(result)
                            loaded = result
                        }
                        3 -> {
                            hj1.d0(result)
                            return af3.a
                        }
                        else -> {
                            f.s("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    // Only a v20 state lets the branch go on. ue3 and ha2 end in f.s with the same
                    // message, and in2 rethrows its b. hk0 finishes with af3.a without emitting
                    // anything. Any other state type reaches f.a().
                    state = loaded as n53
                    if (state !is v20) {
                        if (state is ue3) {
                            f.s("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        if (state is in2) {
                            throw state.b
                        }
                        if (state is hk0) {
                            return af3.a
                        }
                        if (state is ha2) {
                            f.s("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        f.a()
                        return null
                    }
                    // Emit the current data before following later updates
                    val current = state.b
                    first = collector
                    second = state
                    label = 2
                    // The state and the collector are saved before the emit, so label 2 can build
                    // the update chain from them.
                    if (collector.emit(current, this) === suspended) {
                        return suspended
                    }
                }
                // The update chain starts from store.g.b cast to q53 and is wrapped by mm0, mm0,
                // om0, am and km0 in that order. The om0 step takes vc(state, null, 2), so the v20
                // state just emitted feeds into the chain.
                val versions = store.g.b as q53
                val reads = mm0(l30(store, null, 0), versions)
                val dropped = mm0(reads, tl(2, 1, null), 1)
                val filtered = om0(dropped, vc(state, null, 2), 1)
                val mapped = am(1, filtered)
                val updates = km0(mapped, m30(store, null, 0))
                // first and second are cleared before the final collect because label 3 only
                // finishes and needs neither.
                first = null
                second = null
                label = 3
                // When the collector is an ia3, nothing is collected and its a is thrown instead.
                if (collector is ia3) {
                    throw collector.a
                }
                if (updates.collect(collector, this) === suspended) {
                    return suspended
                }
                return af3.a
            }
            7 -> {
                // Kind 7 sends a j52 message to store.k and waits on answer. Label 1 returns
                // whatever the answer resumed with.
                val store = second as x30
                when (label) {
                    0 -> {
                        hj1.d0(result)
                        val scope = first as w10
                        val answer = hj1.a()
                        val current = store.g.u()
                        // A v20 current state is passed on as an ha2 built from its a. Any other
                        // state goes in unchanged.
                        val snapshot: n53 = if (current is v20) ha2(current.a) else current
                        val message = j52(third as ds0, answer, snapshot, scope.h())
                        val actor = store.k
                        // The send result is checked in order. up throws its cause, or a vs with
                        // the closed message when the cause is null. vp ends in f.s. Any other
                        // result counts as queued.
                        val sent = (actor.d as ik).m(message)
                        if (sent is up) {
                            val cause = sent.a
                            throw cause ?: vs("Channel was closed normally")
                        }
                        if (sent is vp) {
                            f.s("Check failed.")
                            return null
                        }
                        // Start the consumer only for the first queued message
                        if (((actor.e as w92).b as AtomicInteger).getAndIncrement() == 0) {
                            // With the counter at 0, this caller launches eo1(actor, null, 16) on
                            // actor.c. A second message that arrives while the counter reads 1
                            // only queues.
                            qe3.U(actor.c as w10, null, null, eo1(actor, null, 16), 3)
                        }
                        label = 1
                        // label is set to 1 before the wait, so a suspended wait resumes in the
                        // branch that returns the result as is. A wait that completes without
                        // suspending returns its value from this same call.
                        return answer.r(this)
                    }
                    1 -> {
                        hj1.d0(result)
                        return result
                    }
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            8 -> {
                // Kind 8 runs item.d with the error sink l5(holder, 4), then either records the
                // item or reports the failure. model.c is read on every entry, so each resume sees
                // the list as it is at that moment.
                val model = third as zj0
                val added = model.c
                val item = second as fj1
                val holder: uq2
                when (label) {
                    0 -> {
                        hj1.d0(result)
                        holder = uq2(0)
                        val onError = l5(holder, 4)
                        first = holder
                        label = 1
                        // The two true flags go to item.d unchanged. holder is kept in first so
                        // that label 1 can inspect holder.a after the call.
                        if (item.d(true, true, onError, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        holder = first as uq2
                        hj1.d0(result)
                    }
                    2 -> {
                        hj1.d0(result)
                        return af3.a
                    }
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // With holder.a null, the item is appended to model.c and jt.x0(added) is posted
                // to model.d. Otherwise a failure is emitted to model.e.
                val error = holder.a
                if (error == null) {
                    added.add(item)
                    model.d.postValue(jt.x0(added))
                } else {
                    val failures = model.e
                    // The failure records whether model.c was empty at this point. The item is not
                    // added on this path, so the flag is taken before any change caused by it.
                    val failure = ff2(error, added.isEmpty())
                    first = null
                    // Label 2 only finishes, so first is cleared before the emit.
                    label = 2
                    if (failures.emit(failure, this) === suspended) {
                        return suspended
                    }
                }
                return af3.a
            }
            10 -> {
                when (label) {
                    0 -> {
                        hj1.d0(result)
                        // Kind 10 passes the scope and the collector to the hm0's b and ends after
                        // it.
                        val scope = first as w10
                        val source = second as hm0
                        val collector = third as xl0
                        label = 1
                        if (source.b(scope, collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> hj1.d0(result)
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return af3.a
            }
            11 -> {
                when (label) {
                    0 -> {
                        hj1.d0(result)
                        // Kind 11 hands the value in first and the xl in third to the es0's b. No
                        // result is inspected.
                        val value = first
                        val target = second as es0
                        val handler = third as xl
                        label = 1
                        if (target.b(handler, value, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> hj1.d0(result)
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return af3.a
            }
            12 -> {
                // Kind 12 decides whether onValid runs. Either a stored timestamp passes
                // RealDate.a.d, or a fresh sync through et.x.C succeeds and RealDate.a.c then
                // returns true. Otherwise a dialog is shown through et.H.
                val onValid = third as mu
                val context = second as Context
                val helper = et.x
                val syncResult: rq2
                when (label) {
                    0 -> {
                        hj1.d0(result)
                        val lastSyncPref = AppSettings.appStartTimeConfig
                        val saved = MMKV.mmkvWithID(lastSyncPref.mmkvId).decodeLong(lastSyncPref.key)
                        // Stored values of -1 or less count as absent. For example, a saved -1
                        // gives lastSync null, so the stored check is skipped and the sync path
                        // runs.
                        val lastSync: Long? = if (saved <= -1L) null else saved
                        val now = System.currentTimeMillis()
                        if (lastSync != null) {
                            // Skip the date sync while the stored check is still valid
                            et.v = RealDate.a.d(lastSync, now)
                            if (et.v) {
                                // now is stored so that the next start compares against this
                                // moment.
                                MMKV.mmkvWithID(lastSyncPref.mmkvId).encode(lastSyncPref.key, now)
                                onValid.invoke()
                                return af3.a
                            }
                        }
                        // syncResult is passed into the jh1 block that runs through et.x.C. It is
                        // kept in first so that label 1 can read syncResult.a.
                        syncResult = rq2()
                        val sync = jh1(now, syncResult, null)
                        first = syncResult
                        label = 1
                        if (helper.C(context, sync, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        syncResult = first as rq2
                        hj1.d0(result)
                    }
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // There are three outcomes. If the sync succeeded and RealDate.a.c is true,
                // onValid runs. If the sync succeeded but the check is false, the update dialog is
                // shown. If the sync failed, the sync_date_error dialog is shown. et.v changes
                // here only when the sync reported success.
                if (syncResult.a) {
                    et.v = RealDate.a.c()
                    if (!et.v) {
                        et.H(context, context.resources.getString(R.string.update_title),
                            context.resources.getString(R.string.update_message), null, null, 72)
                    } else {
                        onValid.invoke()
                    }
                } else {
                    et.H(context, context.resources.getString(R.string.sync_date_error),
                        context.resources.getString(R.string.sync_date_message), null, null, 72)
                }
                return af3.a
            }
            13 -> {
                // Kind 13 walks the ik in second through an fk. Label 1 resumes after a c call and
                // label 2 after an item's e call. The rq2 in third is only set to false in this
                // branch, so its a keeps its earlier value unless some item returns null.
                val iterator: fk
                var hasNext: Any?
                when (label) {
                    0 -> {
                        hj1.d0(result)
                        iterator = fk(second as ik)
                        first = iterator
                        label = 1
                        hasNext = iterator.c(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        iterator = first as fk
                        hj1.d0(result)
                        hasNext = result
                    }
                    2 -> {
                        iterator = first as fk
                        hj1.d0(result)
                        // A suspended item.e delivers its outcome here as result, so the same null
                        // check as in the loop runs before the next c call.
                        if (result == null) {
                            (third as rq2).a = false
                        }
                        first = iterator
                        label = 1
                        hasNext = iterator.c(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A null outcome from any item marks the whole run as failed
                while (hasNext as Boolean) {
                    // Each item is taken with e after c returned true. first holds the iterator
                    // across both suspension points.
                    val item = iterator.e() as fj1
                    first = iterator
                    label = 2
                    val outcome = item.e(null, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                    if (outcome == null) {
                        (third as rq2).a = false
                    }
                    first = iterator
                    label = 1
                    hasNext = iterator.c(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
                return af3.a
            }
            14 -> {
                when (label) {
                    0 -> {
                        hj1.d0(result)
                        // Kind 14 passes the kp held in the uq2's a, the total from
                        // allDownloadSize and the name to ko1.c, then ends.
                        val channel = (first as uq2).a as kp
                        val allDownloadSize = (second as MHDownloadData).allDownloadSize()
                        val name = third as String
                        label = 1
                        if (ko1.c(channel, allDownloadSize, name, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> hj1.d0(result)
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return af3.a
            }
            15 -> {
                val task = third as jr1
                // Kind 15 writes through the MHNativeFile's b with a ck progress object and an ir1
                // listener bound to it. The scope in first and the progress in second survive the
                // suspension.
                val owner = task.b
                val scope = first as w10
                val progress: ck
                when (label) {
                    0 -> {
                        hj1.d0(result)
                        // match may be null, in which case a null name is passed to file.b.
                        val match = q40.A(owner.l)
                        progress = ck()
                        val target = task.d as fr1
                        val file: MHNativeFile = target.c
                        val context: Context = owner.a
                        val uri: Uri = target.b
                        val name = match?.c
                        val listener = ir1(progress, 0)
                        first = scope
                        second = progress
                        label = 1
                        if (file.b(context, uri, name, listener, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        progress = second as ck
                        hj1.d0(result)
                    }
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Released when the scope is no longer active
                if (!wh1.A(scope)) {
                    // An inactive scope yields null after progress.a. An active one returns
                    // progress itself as the result, unlike the af3.a most kinds return.
                    progress.a()
                    return null
                }
                return progress
            }
            16 -> {
                val scope = first as w10
                when (label) {
                    0 -> {
                        hj1.d0(result)
                        // Kind 16 runs a cw block, built from the Long in third, the scope and the
                        // activity, through the same et.x.C call that kind 12 uses.
                        val helper = et.x
                        val activity = second as MainActivity
                        val block = cw(third as Long?, scope, activity, null)
                        first = null
                        label = 1
                        if (helper.C(activity, block, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> hj1.d0(result)
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return af3.a
            }
            17 -> {
                when (label) {
                    0 -> {
                        hj1.d0(result)
                        val scope = first as w10
                        // Kind 17 turns the ik in second into a flow with dq1.u and collects it
                        // into yc(ce2, 4, scope).
                        val flow = dq1.u(second as ik)
                        val collector = yc(third as ce2, 4, scope)
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> hj1.d0(result)
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return af3.a
            }
            18 -> {
                // Kind 18 handles one md2 event for the wc presenter, and the nested run labels
                // are exits. toInsertHint jumps to the insert-hint code, toDropPresent to applying
                // a drop, toDropState to resetting the dropped side, and toListeners to the final
                // listener loop. Labels 1 and 2 follow a presentation, 3 a wait before an insert,
                // 4 an applied insert, 5 a wait before a drop, and 6 an applied drop.
                run toListeners@{
                    run toDropState@{
                        run toDropPresent@{
                            run toInsertHint@{
                                when (label) {
                                    0 -> {
                                        hj1.d0(result)
                                        val event = first as md2
                                        // An ld2 event is passed to wc.a as iz0.E of one rb3 at 0
                                        // with the event's a. It passes false where the REFRESH
                                        // path passes true.
                                        if (event is ld2) {
                                            val presenter = second as wc
                                            val pages = iz0.E(rb3(0, event.a))
                                            val onPresented = (third as me2).c
                                            label = 1
                                            if (wc.a(presenter, pages, 0, 0, false, null, null, onPresented, this) === suspended) {
                                                return suspended
                                            }
                                            return@toListeners
                                        }
                                        // A REFRESH insert goes straight to wc.a with the event's
                                        // own fields instead of being applied through presenter.d.
                                        if (event is id2 && event.a == xc1.REFRESH) {
                                            val presenter = second as wc
                                            val onPresented = (third as me2).c
                                            label = 2
                                            if (wc.a(presenter, event.b, event.c, event.d, true, event.e, event.f, onPresented, this) === suspended) {
                                                return suspended
                                            }
                                            return@toListeners
                                        }
                                        // Other inserts and drops wait on ig3.b first only while
                                        // presenter.j holds true. With j false they go on without
                                        // suspending.
                                        if (event is id2) {
                                            if ((second as wc).j.value as Boolean) {
                                                label = 3
                                                if (ig3.b(this) === suspended) {
                                                    return suspended
                                                }
                                            }
                                        } else if (event is gd2) {
                                            if ((second as wc).j.value as Boolean) {
                                                label = 5
                                                if (ig3.b(this) === suspended) {
                                                    return suspended
                                                }
                                            }
                                            return@toDropPresent
                                        } else {
                                            // jd2 calls presenter.e.w with its a and b. Any other
                                            // event type does nothing. The final listener loop
                                            // skips both, because it runs only for id2, gd2 and
                                            // ld2.
                                            if (event is jd2) {
                                                (second as wc).e.w(event.a, event.b)
                                            }
                                            return@toListeners
                                        }
                                    }
                                    1, 2 -> {
                                        hj1.d0(result)
                                        return@toListeners
                                    }
                                    // Label 3 falls out of the when into applying the insert
                                    // below.
                                    3 -> hj1.d0(result)
                                    4 -> {
                                        hj1.d0(result)
                                        return@toInsertHint
                                    }
                                    5 -> {
                                        hj1.d0(result)
                                        return@toDropPresent
                                    }
                                    6 -> {
                                        hj1.d0(result)
                                        return@toDropState
                                    }
                                    else -> {
                                        f.s("call to 'resume' before 'invoke' with coroutine")
                                        return null
                                    }
                                }
                                val presenter = second as wc
                                // The insert is applied by passing presenter.d.g(event) to
                                // presenter.c, and label 4 resumes at toInsertHint.
                                val update = presenter.d.g(first as md2)
                                label = 4
                                if (presenter.c(update, this) === suspended) {
                                    return suspended
                                }
                            }
                            val presenter = second as wc
                            val insert = first as id2
                            // The insert's e and f go to presenter.e.w before the combined states
                            // are read, so the check below sees them.
                            presenter.e.w(insert.e, insert.f)
                            val states = (presenter.e.b as eo2).a.value as fu?
                            val sourceStates = states?.d
                            if (sourceStates == null) {
                                f.s("PagingDataPresenter.combinedLoadStatesCollection.stateFlow should not hold null CombinedLoadStates after Insert event.")
                                return null
                            }
                            val prependDone = sourceStates.b.a
                            val appendDone = sourceStates.c.a
                            val loadType = insert.a
                            // Example: a PREPEND insert while sourceStates.b.a is true gives
                            // canContinue false, so presenter.h is cleared and no hint is sent. An
                            // APPEND insert under the same states can continue.
                            val canContinue = !(loadType == xc1.PREPEND && prependDone || loadType == xc1.APPEND && appendDone)
                            // emptyInsert is true when every inserted rb3 has an empty b, and also
                            // when the insert has no pages at all.
                            val emptyInsert = (insert.b as List<*>).all { (it as rb3).b.isEmpty() }
                            // Resend the last access hint unless loading has reached that end
                            if (!canContinue) {
                                presenter.h = false
                            } else if (presenter.h || emptyInsert) {
                                val pageStore = presenter.d
                                // Example, reached only when h or emptyInsert holds: with
                                // pageStore.c at 10 and pageStore.b at 20, the range is 10 to 30.
                                // A non-empty insert with presenter.i at 15 clears h. An i of 35,
                                // or an empty insert, passes presenter.d.a(i) to presenter.b when
                                // presenter.b is not null.
                                if (!emptyInsert && presenter.i >= pageStore.c && presenter.i <= pageStore.c + pageStore.b) {
                                    presenter.h = false
                                } else {
                                    presenter.b?.r(presenter.d.a(presenter.i))
                                }
                            }
                            return@toListeners
                        }
                        val presenter = second as wc
                        // A drop is applied the same way as an insert, and label 6 resumes at
                        // toDropState.
                        val update = presenter.d.g(first as md2)
                        label = 6
                        if (presenter.c(update, this) === suspended) {
                            return suspended
                        }
                    }
                    val collection = (second as wc).e
                    val loadType = (first as gd2).a
                    val stateFlow = collection.d as q53
                    // Reset the dropped side's load state, retrying until the update sticks
                    while (true) {
                        val previousValue = stateFlow.value
                        val previous = previousValue as fu?
                        val source = previous?.d ?: wc1.e
                        val mediator = previous?.e
                        // Each of the first three load-type ordinals picks its own argument for
                        // wc1.a on the source states, and any other ordinal reaches f.a(). When
                        // previous is null, wc1.e is used as the source states.
                        val updated: wc1? = when (loadType.ordinal) {
                            0 -> wc1.a(source, 6)
                            1 -> wc1.a(source, 5)
                            2 -> wc1.a(source, 3)
                            else -> {
                                f.a()
                                null
                            }
                        }
                        val combined = jb.d(previous, updated, mediator)
                        // Unchanged combined states skip the write and the listeners but still
                        // clear presenter.h. A changed value is written with stateFlow.f against
                        // the value read. If f returns false, the loop reads again and recomputes.
                        if (!jz0.e(previous, combined)) {
                            if (!stateFlow.f(previousValue, combined)) {
                                continue
                            }
                            // The listeners in collection.c receive the combined states only after
                            // the write succeeds.
                            for (listener in collection.c as nc) {
                                (listener as pr0).invoke(combined)
                            }
                        }
                        (second as wc).h = false
                        break
                    }
                }
                val event = first as md2
                // The listeners in presenter.f run for id2, gd2 and ld2 events, including REFRESH
                // inserts, and only after that event's suspensions have finished.
                if (event is id2 || event is gd2 || event is ld2) {
                    for (listener in (second as wc).f) {
                        (listener as nr0).invoke()
                    }
                }
                return af3.a
            }
            19 -> {
                when (label) {
                    0 -> {
                        hj1.d0(result)
                        // Kind 19 builds pages with dq1.z from the hv's k and 1. It hands them to
                        // dq1.t with a wj0 action built over the ReadFragment and the bp0.
                        val pages = dq1.z((first as hv).k, 1)
                        val action = wj0(second as ReadFragment, third as bp0, null, 2)
                        label = 1
                        if (dq1.t(pages, action, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> hj1.d0(result)
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return af3.a
            }
            20 -> {
                when (label) {
                    0 -> {
                        hj1.d0(result)
                        val scope = first as w10
                        // Kind 20 runs an hw block, built from the a1, the scope and the ds0,
                        // through qe3.k0 with dz1.a.e. This is the same call kind 6 uses for its
                        // load.
                        val dispatcher = dz1.a.e
                        val block = hw(second as a1, scope, third as ds0, null)
                        label = 1
                        if (qe3.k0(dispatcher, block, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> hj1.d0(result)
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return af3.a
            }
            21 -> {
                when (label) {
                    0 -> {
                        hj1.d0(result)
                        val scope = first as w10
                        // Kind 21 wraps the scope and the ik in an o13 and passes it to the block
                        // in third. Kind 2 reads this same o13 type from its first.
                        val producer = o13(scope, second as ik)
                        val block = third as ds0
                        label = 1
                        if (block.invoke(producer, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> hj1.d0(result)
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return af3.a
            }
            22 -> {
                // Kind 22 runs the block in third only while holding gate for the scope's r11 job,
                // and it releases gate afterward. Label 1 resumes after acquiring, 2 after the
                // block, 3 after a normal release, and 4 after a release that follows a failure.
                val gate = (second as o72).b as jb
                val job: r11
                var failure: Throwable? = null
                // Label 2 is checked first, so a failure delivered with the block's resumed result
                // is caught by the try and still leads to a release.
                if (label == 2) {
                    job = first as r11
                    try {
                        hj1.d0(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    val acquired: Any?
                    when (label) {
                        0 -> {
                            hj1.d0(result)
                            // The job is looked up in the scope's h() under zc0.n, and a missing
                            // one ends in f.s.
                            val element = (first as w10).h().get(zc0.n)
                            if (element == null) {
                                f.s("Internal error. coroutineScope should've created a job.")
                                return null
                            }
                            job = element as r11
                            first = job
                            label = 1
                            acquired = gate.C(job, this)
                            if (acquired === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            job = first as r11
                            hj1.d0(result)
                            acquired = result
                        }
                        3 -> {
                            hj1.d0(result)
                            return af3.a
                        }
                        4 -> {
                            val pending = first as Throwable
                            hj1.d0(result)
                            throw pending
                        }
                        else -> {
                            f.s("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    // A false from gate.C skips the block, and nothing is released.
                    if (!(acquired as Boolean)) {
                        return af3.a
                    }
                    try {
                        val block = third as pr0
                        first = job
                        label = 2
                        // The job is kept in first so that label 2 can release gate for the same
                        // job.
                        if (block.invoke(this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Release the gate whether the block finished or failed
                if (failure != null) {
                    // The failure is kept in first. If the release suspends, label 4 rethrows the
                    // failure after resuming. Otherwise it is thrown here.
                    first = failure
                    label = 4
                    if (gate.r(job, this) !== suspended) {
                        throw failure
                    }
                    return suspended
                }
                // After a successful block, the release resumes at label 3, which only finishes.
                first = null
                label = 3
                if (gate.r(job, this) === suspended) {
                    return suspended
                }
                return af3.a
            }
            23 -> {
                // Kind 23 renames the tab with id tab.m through wu1.a.U, passing u83(fragment, 4)
                // for messages.
                val fragment = third as TabListFragment
                val tab = first as tv1
                val renamed: Any?
                when (label) {
                    0 -> {
                        hj1.d0(result)
                        val tabId = tab.m
                        val newName = second as String
                        val onMessage = u83(fragment, 4)
                        label = 1
                        renamed = wu1.a.U(tabId, newName, onMessage, this)
                        if (renamed === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        hj1.d0(result)
                        renamed = result
                    }
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A true result shows rename_success and then calls pb.c with the tab id and true.
                // False does neither.
                if (renamed as Boolean) {
                    fragment.q0(R.string.rename_success)
                    pb.c(tab.m, true)
                }
                return af3.a
            }
            24 -> {
                // Kind 24 renames the tag with the yv1's b as its id through wu1.a.X, passing
                // y83(fragment, 2) for messages. Only true shows rename_success, and unlike kind
                // 23 nothing else follows.
                val fragment = third as TagListFragment
                val renamed: Any?
                when (label) {
                    0 -> {
                        hj1.d0(result)
                        val tagId = (first as yv1).b
                        val newName = second as String
                        val onMessage = y83(fragment, 2)
                        label = 1
                        renamed = wu1.a.X(tagId, newName, onMessage, this)
                        if (renamed === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        hj1.d0(result)
                        renamed = result
                    }
                    else -> {
                        f.s("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (renamed as Boolean) {
                    fragment.q0(R.string.rename_success)
                }
                return af3.a
            }
        }
    }
}
