package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function as the compiler emits lambdas: the merged lambda classes (DispatchFunction,
 * ActionDispatcher, TabMenuAction ...) implement it, and Kotlin code can call it and pass it as a
 * (Any?) -> Any? function.
 */
public interface DbTask extends Function1<Object, Object> {
   @Override
   Object invoke(Object value);
}
