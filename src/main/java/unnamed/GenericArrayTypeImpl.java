/*
 * Implements a reflective generic array type around a component type. Equality follows Moshi's
 * type comparison against any GenericArrayType, and the type name renders as the component's name
 * followed by [].
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType, Type {
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        // Throws immediately if the component type is null.
        type.getClass();
        this.componentType = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GenericArrayType) {
            Type other = ((GenericArrayType) obj).getGenericComponentType();
            if (com.squareup.moshi.Types.equals(this.componentType, other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public Type getGenericComponentType() {
        return this.componentType;
    }

    /**
     * A Class component uses getName, so String.class yields java.lang.String[]; other types rely
     * on their own toString.
     */
    @Override
    public String getTypeName() {
        return (this.componentType instanceof Class ? ((Class<?>) this.componentType).getName() : this.componentType.toString()) + "[]";
    }

    @Override
    public String toString() {
        return getTypeName();
    }
}
