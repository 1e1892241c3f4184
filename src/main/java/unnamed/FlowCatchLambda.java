/*
 * Suspend lambda of three arguments whose behaviour depends on mode: the (int, Continuation)
 * constructor sets mode 0 and the CatchTarget constructor sets mode 1. invoke ignores its first
 * argument, builds a fresh instance carrying the value to capture, and runs its invokeSuspend at
 * once with Unit. invokeSuspend reads the captured Throwable's message in mode 0 or null-checks
 * the CatchTarget otherwise, and returns Unit.
 */
package unnamed;

public final class FlowCatchLambda extends SuspendLambda implements SuspendTriFunction {
    public final int mode;
    /**
     * Holds a Throwable in mode 0 and a CatchTarget in other modes, so each cast depends on mode.
     */
    public Object captured;

    public FlowCatchLambda(CatchTarget target, Continuation continuation) {
        super(3, continuation);
        this.mode = 1;
        this.captured = target;
    }

    @Override
    public final Object invoke(Object collector, Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                FlowCatchLambda lambda = new FlowCatchLambda(3, (Continuation) obj2);
                // The second argument becomes the Throwable of the new mode 0 instance.
                lambda.captured = (Throwable) obj;
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            default:
                Unit unit2 = Unit.INSTANCE;
                FlowCatchLambda lambda2 = new FlowCatchLambda((CatchTarget) this.captured, (Continuation) obj2);
                lambda2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                Throwable th = (Throwable) this.captured;
                ResultKt.d0(obj);
                th.getMessage();
                DispatcherBase dispatcher = MainDispatcherHolder.dispatcher;
                break;
            default:
                ResultKt.d0(obj);
                ((CatchTarget) this.captured).getClass();
                break;
        }
        return Unit.INSTANCE;
    }

    public FlowCatchLambda(int i, Continuation continuation) {
        super(i, continuation);
        // captured stays null until invoke assigns it.
        this.mode = 0;
    }
}
