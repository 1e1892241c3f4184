/*
 * Source of values collected by passing a scope and a continuation to collect.
 */
package unnamed;

public interface Flow {
    Object collect(CoroutineScope2 coroutineScope2, Continuation continuation);
}
