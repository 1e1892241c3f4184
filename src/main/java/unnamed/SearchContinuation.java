/*
 * Resume frame for SearchFragment.refreshSelectedItems: invokeSuspend stores the resumed value,
 * sets the top bit of state and calls that method again with this object, which keeps result and
 * state across suspensions.
 */
package unnamed;

import com.zenrevo.mh_ark.ui.fragment.SearchFragment;

public final class SearchContinuation extends Continuation2 {

    public Object result;
    public int state;
    public final SearchFragment fragment;

    public SearchContinuation(SearchFragment searchFragment, Continuation2 completion) {
        super(completion);
        this.fragment = searchFragment;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.fragment.refreshSelectedItems(this);
    }
}
