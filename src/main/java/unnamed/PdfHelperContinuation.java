/*
 * Continuation for a suspended MHPdfHelper.checkAvailable call; invokeSuspend records the resumed
 * result and re-enters checkAvailable with this object as its state.
 */
package unnamed;

import com.zenrevo.mhview.utils.filehelper.MHPdfHelper;

public final class PdfHelperContinuation extends ContinuationImpl {
    public ResultHolder holder;
    public Object result;
    public int label;
    public final MHPdfHelper this$0;

    public PdfHelperContinuation(MHPdfHelper mHPdfHelper, ContinuationImpl completion) {
        super(completion);
        this.this$0 = mHPdfHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells checkAvailable it is resuming, so it reads state from these fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkAvailable(null, null, this);
    }
}
