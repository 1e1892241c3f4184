/*
 * Continuation for a suspended MHMobiHelper.loadFiles call; its fields keep that call's saved
 * state across suspension, and invokeSuspend stores the resumed result and re-enters loadFiles.
 */
package unnamed;

import com.zenrevo.mhview.utils.filehelper.MHMobiHelper;

import java.util.ArrayList;

public final class MobiHelperContinuation extends ContinuationImpl {
    public ArrayList items;
    public ValueHolder holder;
    public Object result;
    public int label;
    public final MHMobiHelper this$0;

    public MobiHelperContinuation(MHMobiHelper mHMobiHelper, ContinuationImpl completion) {
        super(completion);
        this.this$0 = mHMobiHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption; loadFiles gets only nulls, false and this
        // object, so its state must come from these fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadFiles(null, null, false, null, this);
    }
}
