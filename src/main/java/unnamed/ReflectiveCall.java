/*
 * Supplies a value by reflectively calling a static method with a class and an int index, both
 * fixed at construction.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectiveCall extends ValueProvider {
    public final Method method;
    public final Class targetClass;
    public final int index;

    public ReflectiveCall(Method method, Class cls, int i) {
        super(9);
        this.method = method;
        this.targetClass = cls;
        this.index = i;
    }

    @Override
    public final Object invokeMethod() {
        try {
            // The null receiver requires a static method taking (Class, int) or compatible types;
            // the index is boxed for invoke.
            return this.method.invoke(null, new Object[]{this.targetClass, Integer.valueOf(this.index)});
        } catch (Throwable th) {
            // Any failure, including InvocationTargetException, propagates unchanged rather than
            // being unwrapped.
            throw rethrow(th);
        }
    }

    public final String toString() {
        // Describes itself by the target class's binary name.
        return this.targetClass.getName();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
