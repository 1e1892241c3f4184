/*
 * Describes a reflective member by its return type and a parameter type list, where an owner
 * class, when given, is prepended as an extra first parameter for the receiver. Subclasses use
 * invokeWith to validate argument arrays through Checks and checkReceiver to require a non-null
 * instance of the member's declaring class.
 */
package unnamed;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public abstract class ExecutableMember implements Member2 {
    public final Member member;
    public final List parameterTypes;
    public final Type returnType;
    public final Class ownerClass;

    public ExecutableMember(Member member, Type returnType, Class<?> klass, Type[] types) {
        this.member = member;
        this.returnType = returnType;
        this.ownerClass = klass;

        // With an owner class, the receiver type comes before the declared parameter types.
        List parameterTypes;
        // For owner Foo and declared types [String, int], the list becomes [Foo, String, int];
        // without an owner it is just [String, int].
        if (klass != null) {
            ListBuilder builder = new ListBuilder(2);
            builder.add(klass);
            builder.addSpread(types);
            List<Type> list = builder.list;
            Type[] array = list.toArray(new Type[list.size()]);
            parameterTypes = CollectionUtilsKt.asListOrEmpty(array);
        } else {
            parameterTypes = ObjectUtils.toList(types);
        }

        this.parameterTypes = parameterTypes;
    }

    @Override
    public final List getParameterTypes() {
        return parameterTypes;
    }

    @Override
    public final Member getMember() {
        return member;
    }

    public void invokeWith(Object[] objArr) {
        Checks.checkArguments(this, objArr);
    }

    public final void checkReceiver(Object obj) {
        boolean valid;
        // Null is rejected before any class lookup; isInstance accepts subclasses, so any object
        // assignable to the declaring class passes.
        if (obj == null) {
            valid = false;
        } else {
            Class<?> declaringClass = member.getDeclaringClass();
            valid = declaringClass.isInstance(obj);
        }

        if (valid) {
            return;
        }

        DebugUtils.throwIllegalArgument("An object member requires the object instance passed as the first argument.");
    }

    @Override
    public final Type getReturnType() {
        return returnType;
    }
}
