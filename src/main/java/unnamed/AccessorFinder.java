/*
 * Wraps an object and reads a Method and a Class from it by reflectively calling its no-argument
 * getAccessor and getType methods. Both methods are looked up together on first use and stored in
 * ReflectCaches.recordMethods, one static slot not keyed by class, so later calls on any instance
 * reuse the pair found on the first object's class. If either lookup fails, an empty pair is
 * stored and each call then throws NoSuchMethodError. Any throwable, checked or not, leaves
 * through the rethrow helper unchanged.
 */
package unnamed;

import java.lang.reflect.Member;
import java.lang.reflect.Method;

public final class AccessorFinder extends ReflectMember {
    public final Object propertyBase;

    public AccessorFinder(Object obj) {
        super();
        // A null argument fails here with NullPointerException before the field is set.
        obj.getClass();
        this.propertyBase = obj;
    }

    @Override
    public final Member getAccessor() {
        try {
            Object base = this.propertyBase;
            base.getClass();
            AccessorMethodPair methods = ReflectCaches.recordMethods;
            Method method = null;
            if (methods == null) {
                // Look up both methods once and cache them, or cache an empty pair if absent.
                Class cls = base.getClass();
                try {
                    // Both lookups share one try, so a missing getAccessor also discards a found
                    // getType and leaves both null.
                    methods = new AccessorMethodPair(cls.getMethod("getType", (Class[]) null), cls.getMethod("getAccessor", (Class[]) null));
                } catch (NoSuchMethodException e) {
                    methods = new AccessorMethodPair(null, null);
                }
                ReflectCaches.recordMethods = methods;
            }
            Method accessorMethod = methods.accessorMethod;
            if (accessorMethod != null) {
                Object result = accessorMethod.invoke(base, (Object[]) null);
                // A null return from getAccessor throws NullPointerException here rather than
                // reaching the NoSuchMethodError below.
                result.getClass();
                method = (Method) result;
            }
            if (method == null) {
                throw new NoSuchMethodError("Can't find `getAccessor` method");
            }
            return method;
        } catch (Throwable th) {
            // Nothing is wrapped: a reflective InvocationTargetException is rethrown as it is, not
            // its cause.
            throw rethrow(th);
        }
    }

    /**
     * Mirrors getAccessor but reads typeMethod and wraps the returned Class in a ClassTypeRef.
     */
    public final ReflectTypeRef getType() {
        try {
            Object base = this.propertyBase;
            base.getClass();
            AccessorMethodPair methods = ReflectCaches.recordMethods;
            Class type = null;
            if (methods == null) {
                Class cls = base.getClass();
                try {
                    methods = new AccessorMethodPair(cls.getMethod("getType", (Class[]) null), cls.getMethod("getAccessor", (Class[]) null));
                } catch (NoSuchMethodException e) {
                    methods = new AccessorMethodPair(null, null);
                }
                ReflectCaches.recordMethods = methods;
            }
            Method typeMethod = methods.typeMethod;
            if (typeMethod != null) {
                Object result = typeMethod.invoke(base, (Object[]) null);
                result.getClass();
                type = (Class) result;
            }
            if (type == null) {
                throw new NoSuchMethodError("Can't find `getType` method");
            }
            return new ClassTypeRef(type);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked exceptions pass without a throws clause; the return
        // type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
