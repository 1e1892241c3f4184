/*
 * Reflective setter bound to one receiver: call checks the argument array, writes its first
 * element into the wrapped field, and returns Unit.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldSetter extends FieldCaller implements BoundCaller {
    public final Object receiver;

    public FieldSetter(Field field, boolean notNull, Object receiver) {
        super(field, notNull, false);
        this.receiver = receiver;
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException {
        checkArguments(args);
        ((Field) this.member).set(this.receiver, ArrayExtensions.first(args));
        return Unit.INSTANCE;
    }
}
