/*
 * Property reference whose invoke returns the simple class name of its bound receiver, while
 * reflection queries go through Reflection.factory.
 */
package unnamed;

public final class ReflectedPropertyRef extends PropertyReferenceBase implements GetterProperty {
    @Override
    public final ReflectedCallable computeReflected() {
        // Builds the reflected form through property0; getGetter then casts that reflected object
        // to GetterProperty.
        return Reflection.factory.property0(this);
    }

    @Override
    public final PropertyGetter getGetter() {
        return ((GetterProperty)this.getReflected()).getGetter();
    }

    @Override
    public final java.lang.Object invoke() {
        // The receiver must be non-null, or getClass throws NullPointerException.
        return super.receiver.getClass().getSimpleName();
    }

    public ReflectedPropertyRef(java.lang.Object receiver, java.lang.Class owner, java.lang.String name, java.lang.String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
