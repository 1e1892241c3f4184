package unnamed;

public final class ResultContinuation extends Continuation2 {
   public ResultContinuation(Continuation completion, CoroutineScope scope) {
      super(completion, scope);
   }

   @Override
   public final Object invokeSuspend(Object s) {
      // A failure result is thrown; otherwise the value passes through unchanged.
      Checks.throwOnFailure(s);
      return s;
   }
}
