/*
 * Resume frame for HomeTabFragment.applyInsetsSuspend: invokeSuspend stores the resumed value,
 * sets the top bit of state and calls the method again with false and this object.
 */
package unnamed;

public final class ConfigContinuation extends Continuation2 {
    public final HomeTabFragment owner;
    public Object result;
    public int state;

    public ConfigContinuation(HomeTabFragment owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.applyInsetsSuspend(false, this);
    }
}
