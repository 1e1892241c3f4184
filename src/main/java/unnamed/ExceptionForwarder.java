package unnamed;

/**
 * Function reference that passes a throwable on to the receiver's error handler.
 */
public final class ExceptionForwarder extends ReferenceBase implements DbTask {
    /**
     * Always returns UnitValue. An argument that is not a Throwable throws ClassCastException.
     */
    @Override
    public final Object invoke(Object p) {
        var t = (Throwable) p;
        ((ErrorSink) receiver).onError(t);
        return UnitValue.INSTANCE;
    }

    /**
     * All arguments go to ReferenceBase unchanged.
     */
    public ExceptionForwarder(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
