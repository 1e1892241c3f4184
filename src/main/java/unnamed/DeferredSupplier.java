/*
 * Builds deferred values for a MainDrawerViewModel, with the kind field choosing which one. Kind 0
 * produces a paged data flow cached in the view model's scope. Any other kind produces a
 * RowCountRequest from the model's current query and tab listener. The kind-0 path nests a kind-1
 * instance as the Pager's factory, so the query is read when the Pager calls it rather than when
 * the flow is built.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

public final class DeferredSupplier implements kotlin.jvm.functions.Function0<Object> {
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
        switch (i) {
            case 0:
                AppConfig.INSTANCE.getClass();
                // Positional PagingConfig arguments set page size, prefetch distance, placeholders
                // on and initial load size, each 20 items.
                PagingConfig options = new PagingConfig(20, 20, true, 20);
                // Kind 1 supplies the row count request used by the scan request
                DeferredSupplier rowCountSupplier = new DeferredSupplier(mainDrawerViewModel, 1);
                // Caching in the view model scope lets repeated collectors share one paging
                // stream.
                return CachedPagingDataKt.cachedIn(new Pager(options, null, rowCountSupplier).getFlow(), ViewModelKt.getViewModelScope(mainDrawerViewModel));
            // Any kind other than 0 takes this branch.
            default:
                return new RowCountRequest(mainDrawerViewModel.currentQuery(), mainDrawerViewModel.getTabListener(), ViewModelKt.getViewModelScope(mainDrawerViewModel));
        }
    }
}
