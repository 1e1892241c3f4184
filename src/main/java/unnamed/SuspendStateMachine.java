/*
 * Continuation state object for the suspending insertWarehouse call on the repository. It records
 * the resumed result, and on resumption re-enters that method with placeholder arguments and
 * itself as the continuation. Its sign-bit label marks the call as a resumption.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {
    public Object result;
    public int label;
    public final MhDataRepository owner;
    /**
     * Slots the repository method can use to keep values across suspension points.
     */
    public WarehouseEntity host;
    public DbTask stateA;

    public SuspendStateMachine(MhDataRepository downloadRepository, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = downloadRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.insertWarehouse(null, null, null, null, null, null, null, null, 0, false, 0, null, this);
    }
}
