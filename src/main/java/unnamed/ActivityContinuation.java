/*
 * Resume frame for MainActivity.observeViewModels: invokeSuspend stores the resumed value, sets
 * the top bit of state and calls that method again with this object, which keeps result and state
 * across suspensions.
 */
package unnamed;

import com.zenrevo.mh_ark.ui.MainActivity;

public final class ActivityContinuation extends Continuation2 {
    public final MainActivity activity;
    public Object result;
    public int state;

    public ActivityContinuation(MainActivity activity, Continuation2 completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.activity.observeViewModels(this);
    }
}
