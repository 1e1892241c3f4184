/*
 * Resume frame for MHZipFastHelper.appendChildren: invokeSuspend stores the resumed value, sets
 * the top bit of state and calls appendChildren again with null for the first four arguments and
 * this object last, so the method continues from the state held here.
 */
package unnamed;

import com.zenrevo.mhview.databean.other.MHChildAppendInfo;
import com.zenrevo.mhview.utils.filehelper.MHZipFastHelper;

import java.util.ArrayList;

public final class HelperContinuation extends Continuation2 {

    public ArrayList items;

    public Object result;
    public int state;
    public final MHZipFastHelper helper;

    public MHChildAppendInfo appendInfo;


    public HelperContinuation(MHZipFastHelper helper, Continuation2 owner) {
        super(owner);
        this.helper = helper;

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.helper.appendChildren(null, null, null, null, this);
    }
}
