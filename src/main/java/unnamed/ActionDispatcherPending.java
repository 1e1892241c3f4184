/*
 * Routes eight kinds of UI and data events to their handlers. Each static method takes the same
 * four untyped arguments, casts them to the types its kind expects, and acts on them. Kinds 0 and
 * 8 touch the database and channel layers. Kinds 1, 2 and 7 start coroutines. Kinds 5 and the
 * default attach or swap lifecycle and LiveData observers, and kind 6 opens a password dialog.
 * Every method except kind0 returns Unit.INSTANCE, so the dispatcher can hand the value back
 * unchanged.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.room.support.AutoClosingRoomOpenHelper;
import com.zenrevo.mh_ark.ui.fragment.comic.DetailFragment;
import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment;
import com.zenrevo.mh_ark.ui.fragment.config.ConfigSettingFragment;
import com.zenrevo.mhview.databean.room.config.MHConfigBean;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

/*
 * ActionDispatcherPending: branches of ActionDispatcher.invoke moved verbatim out of it (left out of
 * the build, listed in build/excluded.txt) because they name classes not in the build yet. Kind 4
 * (DetailFragment's chapter card) stays in ActionDispatcher. Per kind, what it waits for:
 *   0 - DbHandle, AutoClosingSupportSQLiteDatabase.g (Room internals)
 *   1, 2 - UiScope, CoroutineLauncher, SuspendActionLambda 3, SuspendTagTask
 *   (3, ConfigSettingFragment's config choice, is back in ActionDispatcher; ListUtils.getItemOrNull reads CollectionsKt.getOrNull)
 *   5 - CacheOptions, SelectableItem, FragmentNavigator internals
 *   6 - ItemWithTab, ItemKind, PasswordInputFragment, ColorTableBuilder
 *   7 - ReadFragment, ReadBindingHolder, SuspendActionLambda 14
 *   8 - ChannelHolder, ChannelSink and the other kotlinx channel internals
 *   default - IntCallback, ScanStats, SourceMediator, MediatorSource
 * Until then these kinds throw in ActionDispatcher. Each method body goes back into ActionDispatcher's
 * switch under its old label (shown above each method) when those classes land; the parameters are
 * ActionDispatcher's fields and the invoke argument.
 */

final class ActionDispatcherPending {
    // was: case 0:
    static Object kind0(Object obj0, Object obj1, Object obj2, Object obj) {
                // Casts the four arguments to a table name, a where clause, its bound arguments
                // and a database handle. It passes them in that order to
                // AutoClosingSupportSQLiteDatabase.g and returns whatever g returns.
                String tableName = (String) obj0;
                String whereClause = (String) obj1;
                Object[] whereArgs = (Object[]) obj2;
                DbHandle handle = (DbHandle) obj;
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.g(tableName, whereClause, whereArgs, handle);
    }

    // was: case 1:
    static Object kind1(Object obj0, Object obj1, Object obj2, Object obj) {
                UiScope scope = (UiScope) obj0;
                Context context = (Context) obj1;
                DbTask dbTask = (DbTask) obj2;
                String tag = (String) obj;
                // An empty tag makes the whole kind a no-op. Nothing is dismissed and no coroutine
                // starts.
                if (tag.length() > 0) {
                    // Before the launch, any dialog held in the static MhHelper.dialog loses its
                    // dismiss listener and the static slot is cleared. Its dismiss callback then
                    // cannot run against the work that follows.
                    Dialog dialog = MhHelper.dialog;
                    if (dialog != null) {
                        dialog.setOnDismissListener(null);
                        MhHelper.dialog = null;
                    }
                    // The lambda captures the context, the database task and the tag, and runs in
                    // the given UI scope.
                    CoroutineLauncher.launch$default(scope, null, null, new SuspendActionLambda(context, dbTask, tag, null, 3), 3);
                }
                return Unit.INSTANCE;
    }

    // was: case 2:
    static Object kind2(Object obj0, Object obj1, Object obj2, Object obj) {
                UiScope infoView = (UiScope) obj0;
                DbTask dbTask2 = (DbTask) obj1;
                DbTask dbTask3 = (DbTask) obj2;
                String tag2 = (String) obj;
                // Same guard as kind 1: only a non-empty tag launches the SuspendTagTask, which
                // receives both database tasks.
                if (tag2.length() > 0) {
                    CoroutineLauncher.launch$default(infoView, null, null, new SuspendTagTask(tag2, dbTask2, dbTask3, null, 4), 3);
                }
                return Unit.INSTANCE;
    }

    // was: case 5:
    static Object kind5(Object obj0, Object obj1, Object obj2, Object obj) {
                CacheOptions cacheOptions = (CacheOptions) obj0;
                Fragment fragment = (Fragment) obj1;
                SelectableItem selectableItem = (SelectableItem) obj2;
                Object it = obj;
                // The labelled block sets z to true as soon as any TagPair's first value equals
                // the fragment's tag. An empty pair list leaves z false.
                ArrayList pairs = cacheOptions.pairs;
                boolean z;
                found: {
                    if (pairs == null || !pairs.isEmpty()) {
                        Iterator iterator = pairs.iterator();
                        while (iterator.hasNext()) {
                            if (IntrinsicsHelper.areEqual(((TagPair) iterator.next()).first, fragment.tag)) {
                                z = true;
                                break found;
                            }
                        }
                    }
                    z = false;
                }
                // An observer is added only when an item was supplied and the fragment's tag is
                // not yet among the pairs. This keeps a tag from being observed twice.
                if (it != null && !z) {
                    Lifecycle lifecycle = fragment.getLifecycle();
                    lifecycle.initialize();
                    LifecycleRegistry registry = lifecycle.registry;
                    // Observes only once the lifecycle has reached at least CREATED. The observer
                    // is built by the options' factory from the selectable item.
                    if (registry.state.compareTo(State.CREATED) >= 0) {
                        registry.addObserver((LifecycleEventObserver) cacheOptions.factory.invoke(selectableItem));
                    }
                }
                return Unit.INSTANCE;
    }

    // was: case 6:
    static Object kind6(Object obj0, Object obj1, Object obj2, Object obj) {
                FragmentManager manager = (FragmentManager) obj0;
                WarehouseItem item = (WarehouseItem) obj1;
                Integer firstIndex = (Integer) obj2;
                String path = (String) obj;
                Bundle bundle = new Bundle();
                // The dialog reads its request from the "request_bean" parcelable. The request is
                // a CHECK_PASSWORD ItemWithTab that carries the item, the first index and the
                // path.
                bundle.putParcelable("request_bean", new ItemWithTab(ItemKind.CHECK_PASSWORD, item, firstIndex, path));
                PasswordInputFragment inputFragment = new PasswordInputFragment();
                inputFragment.setArguments(bundle);
                // Shown on the given fragment manager under the class name of ColorTableBuilder as
                // its tag.
                inputFragment.show(manager, ColorTableBuilder.class.getName());
                return Unit.INSTANCE;
    }

    // was: case 7:
    static Object kind7(Object obj0, Object obj1, Object obj2, Object obj) {
                ReadFragment fragment2 = (ReadFragment) obj0;
                ReaderViewModel viewModel = (ReaderViewModel) obj1;
                ReadBindingHolder binding = (ReadBindingHolder) obj2;
                Integer pad = (Integer) obj;
                // The launch is tied to the fragment's lifecycle scope, so the lambda over the
                // view model, the binding and the fragment is bound to that fragment.
                CoroutineLauncher.launch$default(ColorTableBuilder.lifecycleScope(fragment2), null, null, new SuspendActionLambda(viewModel, binding, fragment2, null, 14), 3);
                return Unit.INSTANCE;
    }

    // was: case 8:
    static Object kind8(Object obj0, Object obj1, Object obj2, Object obj) {
                DispatchFunction dispatchFunction = (DispatchFunction) obj0;
                ChannelHolder subscriptions = (ChannelHolder) obj1;
                ResultCallback event = (ResultCallback) obj2;
                Throwable data = (Throwable) obj;
                // The throwable is first passed to the dispatch function. It then becomes the
                // close cause of the aggregate channel, and the loop below pulls out what is still
                // buffered.
                dispatchFunction.invoke(data);
                ChannelSink aggregateChannel = (ChannelSink) subscriptions.channel;
                aggregateChannel.close(data, false);
                // Drain the remaining elements and hand each one to the callback
                while (true) {
                    AtomicLongFieldUpdater receiversUpdater = ChannelSink.receiversUpdater;
                    long receivers = receiversUpdater.get(aggregateChannel);
                    long senders = ChannelSink.sendersUpdater.get(aggregateChannel);
                    Object result;
                    receive: {
                        // When the channel counts as closed for the current senders value, the
                        // attempt yields a ClosedResult that carries the close cause instead of an
                        // element.
                        if (aggregateChannel.isClosed(senders, true)) {
                            Throwable cause = aggregateChannel.getCloseCause();
                            result = new ClosedResult(cause);
                        } else {
                            FailedResult failed = ChannelResults.FAILED;
                            // If the receive counter has caught up with the masked senders
                            // counter, nothing is waiting to be taken. The attempt yields FAILED
                            // without visiting any segment.
                            if (receivers < (senders & 0xfffffffffffffffL)) {
                                Symbol waiter = ChannelConstants.NO_WAITER;
                                ChannelSegment segment = (ChannelSegment) ChannelSink.receiveSegmentUpdater.get(aggregateChannel);
                                while (!aggregateChannel.isClosedForReceive()) {
                                    long position = receiversUpdater.getAndIncrement(aggregateChannel);
                                    long segmentSize = ChannelConstants.SEGMENT_SIZE;
                                    // The claimed position splits into a segment id and a cell
                                    // index. For example, with a segment size of 32, position 70
                                    // maps to segment 2, cell 6.
                                    long segmentId = position / segmentSize;
                                    int index = (int) (position % segmentSize);
                                    ChannelSegment target;
                                    // If the cached segment is not the one holding the position,
                                    // findSegment looks it up. A null result means the position is
                                    // skipped and the next one is claimed.
                                    if (segment.id != segmentId) {
                                        target = aggregateChannel.findSegment(segmentId, segment);
                                        if (target == null) {
                                            continue;
                                        }
                                    } else {
                                        target = segment;
                                    }
                                    result = aggregateChannel.updateCellReceive(target, index, position, waiter);
                                    // A cell that would make the receiver suspend ends the attempt
                                    // as FAILED. Cancellation is registered first if the waiter
                                    // supports it, and the slot is cleaned.
                                    if (result == ChannelConstants.SUSPEND) {
                                        Waiter cancellable;
                                        if ((Object) waiter instanceof Waiter) {
                                            cancellable = (Waiter) (Object) waiter;
                                        } else {
                                            cancellable = null;
                                        }
                                        if (cancellable != null) {
                                            cancellable.invokeOnCancellation(target, index);
                                        }
                                        aggregateChannel.onReceiveSuspended(position);
                                        target.onSlotCleaned();
                                        result = failed;
                                        break receive;
                                    }
                                    // A FAILED cell means that position holds nothing. The next
                                    // position is tried from this segment, and earlier segments
                                    // are cleaned only while the position is below the senders
                                    // counter.
                                    if (result == ChannelConstants.FAILED) {
                                        if (position < aggregateChannel.getSendersCounter()) {
                                            target.cleanPrev();
                                        }
                                        segment = target;
                                        continue;
                                    }
                                    // Any other cell value is the received element. The previous
                                    // segments are released and the element becomes the result.
                                    if (result != ChannelConstants.SUSPEND_NO_WAITER) {
                                        target.cleanPrev();
                                        break receive;
                                    }
                                    Intrinsics.error("unexpected");
                                    result = null;
                                    break receive;
                                }
                                Throwable cause = aggregateChannel.getCloseCause();
                                result = new ClosedResult(cause);
                            } else {
                                result = failed;
                            }
                        }
                    }
                    // FAILED and null both end the drain and return Unit.INSTANCE. Every other
                    // result, an element or a ClosedResult, goes to the callback together with the
                    // close cause.
                    if (result instanceof FailedResult) {
                        result = null;
                    }
                    if (result == null) {
                        return Unit.INSTANCE;
                    }
                    event.invoke(result, data);
                }
    }

    // was: default:
    static Object kindDefault(Object obj0, Object obj1, Object obj2, Object obj) {
                IntCallback key = (IntCallback) obj0;
                ScanStats value = (ScanStats) obj1;
                SourceMediator mediator = (SourceMediator) obj2;
                // The key callback maps the incoming value to the LiveData that should feed the
                // mediator.
                MutableLiveData source = (MutableLiveData) key.invoke(obj);
                // When the mapped source is the one already held in value.element, nothing
                // changes, so the same source is never added twice.
                if (value.element != source) {
                    // The previous source is removed from the mediator's sources map, and its
                    // wrapper stops observing that LiveData before the new source is registered.
                    if (value.element != null) {
                        MutableLiveData mutableLiveData = (MutableLiveData) value.element;
                        MediatorSource removeSource = (MediatorSource) mediator.sources.remove(mutableLiveData);
                        if (removeSource != null) {
                            removeSource.liveData.removeObserver(removeSource);
                        }
                    }
                    // The holder is updated before addSource. The next call then compares against
                    // the source now being observed.
                    value.element = source;
                    mediator.addSource(source, new ObserverWrapper(9, new IntCallback(9, mediator)));
                }
                return Unit.INSTANCE;
    }
}
