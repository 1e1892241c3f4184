package unnamed;

public final class DeferredSupplier implements Dispatcher2 {
    public final int kind;
    public final MainDrawerViewModel source;

    public DeferredSupplier(MainDrawerViewModel source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // unnamed.Dispatcher2
    public final Object invoke() {
        int i = this.kind;
        MainDrawerViewModel mainDrawerViewModel = this.source;
        // Any kind other than 0 builds a row count request; no kind is rejected.
        switch (i) {
            case 0:
                AppConfig.INSTANCE.getClass();
                RequestOptions options = new RequestOptions(true);
                // Kind 1 supplies the row count request used by the scan request
                DeferredSupplier rowCountSupplier = new DeferredSupplier(mainDrawerViewModel, 1);
                return ImageSource.bindToScope(new RequestPipeline(new ScanRequest(rowCountSupplier, null, 3), options).output, Coroutines.scopeOf(mainDrawerViewModel));
            default:
                // The query is read on each invoke, so every call reflects the view model's
                // current query.
                return new RowCountRequest(mainDrawerViewModel.currentQuery(), mainDrawerViewModel.tabs, mainDrawerViewModel.navigator);
        }
    }
}
