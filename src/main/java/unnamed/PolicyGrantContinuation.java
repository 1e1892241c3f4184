/*
 * Suspend lambda whose behaviour is chosen by kind. invoke builds a fresh instance through create
 * and runs invokeSuspend on it. Kind 0 and kinds above 1 return the negation of the Boolean they
 * are given. Kind 1 reports its stored granted flag to UMConfigure, saves it in AppSettings and
 * posts it to the policy-granted LiveData.
 */
package unnamed;

import android.app.Application;
import com.zenrevo.mh_ark.App;
import com.zenrevo.mhview.MH;
import com.umeng.commonsdk.UMConfigure;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PolicyGrantContinuation extends SuspendLambda implements SuspendFunction, Function2<Object, Object, Object> {
    public final int kind;
    public boolean granted;

    /**
     * Creates kind 1, whose granted value is fixed here rather than taken from the invoke
     * argument.
     */
    public PolicyGrantContinuation(boolean z, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.granted = z;
    }

    /**
     * Used for kinds 0 and 2, where granted stays false until create copies in the Boolean
     * argument.
     */
    public PolicyGrantContinuation(int arity, int i, Continuation continuation) {
        super(arity, continuation);
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return ((PolicyGrantContinuation) create((Boolean) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                ((PolicyGrantContinuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                return ((PolicyGrantContinuation) create((Boolean) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object it, Continuation continuation) {
        switch (this.kind) {
            case 0:
                PolicyGrantContinuation policyGrantContinuation = new PolicyGrantContinuation(2, 0, continuation);
                policyGrantContinuation.granted = ((Boolean) it).booleanValue();
                return policyGrantContinuation;
            case 1:
                // Copies this instance's own flag and ignores the argument, so every kind 1 run
                // reports the value given at construction.
                return new PolicyGrantContinuation(this.granted, continuation);
            default:
                PolicyGrantContinuation policyGrantContinuation2 = new PolicyGrantContinuation(2, 2, continuation);
                policyGrantContinuation2.granted = ((Boolean) it).booleanValue();
                return policyGrantContinuation2;
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (this.kind) {
            case 0:
                // throwOnFailure rethrows the exception carried by a failed resume result before
                // any work is done.
                ResultKt.throwOnFailure($result);
                return Boolean.valueOf(!this.granted);
            case 1:
                ResultKt.throwOnFailure($result);
                App instance = App.instance;
                boolean value = this.granted;
                UMConfigure.submitPolicyGrantResult(instance, value);
                // Stores the flag in the first delegated AppSettings property, then posts it to
                // the LiveData so observers see it.
                AppSettings.firstBadgeFlag.setValue(AppSettings.INSTANCE, AppSettings.delegatedProperties[0], value);
                AppSettings.policyGrantedLiveData.getValue().postValue(value);
                return Unit.INSTANCE;
            default:
                boolean granted = this.granted;
                ResultKt.throwOnFailure($result);
                return Boolean.valueOf(!granted);
        }
    }
}
