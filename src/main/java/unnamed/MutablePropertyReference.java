/*
 * Base class for references to mutable properties. The reflected form comes from Reflection's
 * mutableProperty1, and getter, setter and delegate lookups are forwarded to it. invoke with one
 * argument reads the property from that receiver through get.
 */
package unnamed;

public abstract class MutablePropertyReference extends PropertyReferenceBase implements PropertyReferenceGetter, PropertyReferenceSetter {
    @Override
    public ReflectedCallable computeReflected() {
        return Reflection.INSTANCE.mutableProperty1(this);
    }

    @Override
    public Object getDelegate(Object receiver) {
        return ((PropertyReferenceGetter) getReflected()).getDelegate(receiver);
    }

    @Override
    public GetterCallable getGetter() {
        return ((PropertyReferenceGetter) getReflected()).getGetter();
    }

    @Override
    public SetterCallable getSetter() {
        // The reflected object is cast to PropertyReferenceGetter here as well, so it must
        // implement that interface to provide the setter.
        return ((PropertyReferenceGetter) getReflected()).getSetter();
    }

    @Override
    public Object invoke(Object owner) {
        return get(owner);
    }

    public MutablePropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
