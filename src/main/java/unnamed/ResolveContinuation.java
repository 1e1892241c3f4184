/*
 * Coroutine continuation that records the resumed value and re-enters
 * RequestItemsViewModel.loadSortedItems with itself as the only argument.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RequestItemsViewModel viewModel;

    public ResolveContinuation(RequestItemsViewModel requestItemsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = requestItemsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadSortedItems(this);
    }
}
