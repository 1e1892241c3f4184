/*
 * Wraps a qualified name as a reflective element that carries no annotations and resolves no
 * annotation types. Equality and hashing depend only on the wrapped name, and toString prints the
 * class name followed by the name.
 */
package unnamed;

import java.util.Collection;

public final class TypeHolder extends ReflectElement implements AnnotationOwner {
    public final QualifiedName type;

    public TypeHolder(QualifiedName name) {
        // Throws immediately if the name is null.
        name.getClass();
        this.type = name;
    }

    @Override
    public Collection getAnnotations() {
        return EmptyList.INSTANCE;
    }

    /**
     * Rejects a null name, then always returns null whatever the name.
     */
    @Override
    public AnnotationElement resolveType(QualifiedName name) {
        name.getClass();
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TypeHolder) {
            QualifiedName other = ((TypeHolder) obj).type;
            if (ValueUtils.areEqual(this.type, other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    /**
     * Renders as the fully qualified class name, a colon and space, then the wrapped name.
     */
    @Override
    public String toString() {
        return TypeHolder.class.getName() + ": " + this.type;
    }
}
