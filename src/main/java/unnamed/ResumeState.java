/*
 * Continuation frame for FlowEmitter.emitFlow: its fields hold values saved across suspension
 * points, and label records where execution resumes.
 */
package unnamed;

public final class ResumeState extends Continuation2 {
    public Placement placement;
    public CollectorState collector;
    public Object spilled0;
    public Object spilled1;
    public Object spilled2;
    public Object spilled3;
    public Object spilled4;
    public Object spilled5;
    public Object spilled6;
    public EmitCursor cursor;
    public Object result;
    public int label;
    public final FlowEmitter emitter;

    public ResumeState(FlowEmitter flowEmitter, Continuation continuation) {
        super(continuation);
        this.emitter = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters emitFlow with null arguments, which relies on the state saved in this frame
        // instead.
        return FlowEmitter.emitFlow(this.emitter, null, null, this);
    }
}
