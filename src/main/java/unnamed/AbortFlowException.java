/*
 * Cancellation that stops a flow once no more elements are needed. It keeps the collector that
 * raised it and skips capturing a stack trace.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {

   public final transient Object result;


   public AbortFlowException(kotlinx.coroutines.flow.FlowCollector owner) {
      super("Flow was aborted, no more elements needed");
      this.result = owner;
   }

   @Override
   public Throwable fillInStackTrace() {
      this.setStackTrace(new StackTraceElement[0]);
      return this;
   }
}
