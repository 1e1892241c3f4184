/*
 * Lets MainSettingFragment.applyInsetsSuspend resume: invokeSuspend saves the result, sets the top
 * bit of label, and calls the method again with false and this continuation.
 */
package unnamed;

import com.zenrevo.mh_ark.ui.fragment.mdsetting.MainSettingFragment;

public final class MainSettingContinuation extends v00 {
    public final MainSettingFragment fragment;
    public Object result;
    public int label;

    public MainSettingContinuation(MainSettingFragment mainSettingFragment, v00 continuation) {
        super(continuation);
        this.fragment = mainSettingFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.fragment.applyInsetsSuspend(false, this);
    }
}
