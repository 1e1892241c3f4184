package unnamed;

import kotlin.ResultKt;

/** Result checks of the hand-written suspend lambdas. */
public final class Checks {
    private Checks() {
    }

    /**
     * Throws the exception a coroutine was resumed with: a SuspendLambda's ResultFailure, or the
     * standard library's failure value (its throwOnFailure).
     */
    public static void throwOnFailure(Object result) {
        if (result instanceof ResultFailure) {
            Checks.<RuntimeException>sneakyThrow(((ResultFailure) result).exception);
        }
        ResultKt.throwOnFailure(result);
    }

    /** Throws [e] as it is, checked or not. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }
}
