/*
 * RecyclerView adapter that reads its items from a PagingDiffer: each read prefers the differ's
 * current snapshot and otherwise falls back to the presenter. The constructor wires the differ to
 * the main and default dispatchers, installs the load-state listeners and exposes the differ's
 * item flow. submitData queues new page data on the presenter, and every holder is treated as a
 * BaseViewHolder whose hooks follow the view's binding, attachment and recycling.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Adapter base class that presents paged data through a {@link PagingDiffer}.
 */
public abstract class PagingDataAdapter extends RecyclerAdapter {
    public final PagingDiffer pager;
    public boolean hasPendingRefresh;

    public LoadStateValue refreshLoadState;
    public LoadStateValue appendLoadState;

    public PagingDataAdapter(
            CoroutineLauncher diffCallback) {
        super();
        UiDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
        CoroutineDispatcher2 workerDispatcher = DispatcherProvider.defaultDispatcher;
        this.pager = new PagingDiffer(
                diffCallback,
                new AtomicCounter(6, this),
                mainDispatcher,
                workerDispatcher);

        // Starts with policy 3 and notifies observers; markRestorationReady later moves it to 1,
        // once.
        super.restorationPolicy = 3;
        this.observable.notifyChanged();
        RefreshObserver dataRefreshListener = new RefreshObserver(1, this);
        this.observable.registerObserver(dataRefreshListener);
        LoadStateObserver loadStateListener = new LoadStateObserver(this);

        // Registers the internal load state listener only once
        AtomicReference atomicReference = this.pager.listenerRef;
        // Only the first install sets listenerRef and adds the internal handler to the load-state
        // listeners; if states already exist they are replayed at once, so the handler starts from
        // the current value.
        if (atomicReference.get() == null) {
            DispatchFunction dispatchHandler = this.pager.internalListener;
            atomicReference.set(dispatchHandler);

            DataPresenter differBase = this.pager.presenter;
            LoadStateTracker loadStateManager = differBase.loadStateManager;
            ((CopyOnWriteArrayList) ((ListenerList) loadStateManager.listenerHolder).items).add(dispatchHandler);
            CombinedStates loadStates = (CombinedStates) ((SharedFlowSource) loadStateManager.stateFlow).getValue();
            if (loadStates != null) {
                dispatchHandler.invoke(loadStates);
            }
        }
        this.pager.listeners.add(loadStateListener);

        this.itemFlow = this.pager.itemFlow;
    }

    public static final void markRestorationReady(PagingDataAdapter adapter) {
        // Runs at most once per adapter: hasPendingRefresh stays true afterwards, and a policy
        // already changed from 3 also skips it.
        if (adapter.restorationPolicy == 3 && !adapter.hasPendingRefresh) {
            adapter.hasPendingRefresh = true;
            adapter.restorationPolicy = 1;
            adapter.observable.notifyChanged();
        }
    }

    public final Object submitData(PageData pageData, SuspendContinuation continuation) {
        this.pager.submitCount.incrementAndGet();
        DataPresenter differBase = this.pager.presenter;
        // The launch result is the suspension marker when the submission had to suspend; any other
        // result is mapped to Unit below.
        Object j = differBase.submitQueue.launch(new CoroutineAction(differBase, pageData, null, 12), continuation);
        UnitValue unit = UnitValue.INSTANCE;
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        if (j != suspended) {
            j = unit;
        }
        if (j != suspended) {
            j = unit;
        }
        if (j == suspended) {
            return j;
        }
        return unit;
    }

    public final DataStream itemFlow;

    /**
     * getItem reads without touching the access flag or lastAccessedIndex, and falls back to
     * pageStore.get rather than presenter.get.
     */
    public final Object getItem(int index) {
        PagingDiffer differ = this.pager;
        ItemSnapshot snapshot = (ItemSnapshot) differ.snapshotRef.get();
        if (snapshot != null) {
            return SnapshotUtils.getItem(snapshot, index);
        }
        return differ.presenter.pageStore.get(index);
    }

    public final Object peekItem(int index) {
        PagingDiffer differ = this.pager;
        SharedFlowSource accessFlag = differ.accessFlag;
        // The flag stays set while the item at the index is read
        try {
            Object value;
            // Retries compareAndSet until the flag holds TRUE, whatever it held before.
            do {
                value = accessFlag.getValue();
            } while (!accessFlag.compareAndSet(value, Boolean.TRUE));
            // Stores the requested index on the differ before the item is read.
            differ.lastAccessedIndex = index;
            ItemSnapshot snapshot = (ItemSnapshot) differ.snapshotRef.get();
            return snapshot != null
                    ? SnapshotUtils.getItem(snapshot, index)
                    : differ.presenter.get(index);
        } finally {
            // The finally block resets the flag to FALSE even when the read throws.
            Object value;
            do {
                value = accessFlag.getValue();
            } while (!accessFlag.compareAndSet(value, Boolean.FALSE));
        }
    }

    @Override
    public final int getItemCount() {
        PagingDiffer differ = this.pager;
        ItemSnapshot snapshot = (ItemSnapshot) differ.snapshotRef.get();
        if (snapshot != null) {
            return snapshot.size();
        }
        return differ.presenter.pageStore.size();
    }

    @Override
    public final long getItemId(int position) {
        // -1 is RecyclerView.NO_ID, so items carry no stable ids.
        return -1L;
    }

    public void bindItem(BaseViewHolder holder, int position) {
        Object item = peekItem(position);
        // A null item leaves the holder showing whatever it was last bound to.
        if (item != null) {
            holder.bind(item);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each holder must be a BaseViewHolder; any other type fails the cast here and in the
        // lifecycle callbacks below.
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public final void onViewRecycled(ViewHolder holder) {
        ((BaseViewHolder) holder).onRecycled();
    }

    @Override
    public final void onViewAttachedToWindow(ViewHolder holder) {
        ((BaseViewHolder) holder).setActive(true);
    }

    @Override
    public final void onViewDetachedFromWindow(ViewHolder holder) {
        ((BaseViewHolder) holder).setActive(false);
    }
}
