/*
 * Concrete TypeBase with no behaviour of its own; the copying constructor hands an existing
 * TypeBase to the superclass.
 */
package unnamed;

public final class BaseTypeWrapper extends TypeBase {
    public BaseTypeWrapper() {
    }

    public BaseTypeWrapper(TypeBase typeBase) {
        super(typeBase);
    }
}
