package unnamed;

public final class ResolveContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final RequestItemsViewModel viewModel;

    public ResolveContinuation(RequestItemsViewModel requestItemsViewModel, Continuation2 continuation) {
        super(continuation);
        this.viewModel = requestItemsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit marks a resumption, and loadSortedItems is re-entered with this frame.
        return this.viewModel.loadSortedItems(this);
    }
}
