/*
 * Continuation whose invokeSuspend passes the incoming result through Checks.throwOnFailure and
 * then hands back that same object unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
   public ResultContinuation(Continuation completion, CoroutineContext scope) {
      super(completion, scope);
   }

   @Override
   public final Object invokeSuspend(Object s) {
      Checks.throwOnFailure(s);
      return s;
   }
}
