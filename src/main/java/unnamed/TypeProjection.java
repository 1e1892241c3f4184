/*
 * Base for type projections, each made of a variance, a type and a star flag supplied by
 * subclasses, with equals, hashCode and toString built on those three.
 */
package unnamed;

public abstract class TypeProjection {
    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeProjection)) {
            return false;
        }
        TypeProjection other = (TypeProjection)obj;
        // Two projections are equal when flag, variance and type all match, whatever their
        // concrete subclasses are.
        return this.isStarProjection() == other.isStarProjection() && this.getVariance() == other.getVariance() && this.getType().equals(other.getType());
    }

    @Override
    public final int hashCode() {
        int hash = EnumHashes.hashOf(this.getVariance());
        // Error types hash to variance hash * 31 + 19 and star projections to variance hash * 31 +
        // 17, ignoring the type's own hash; all other projections mix in the type's hashCode.
        return TypeUtils.isErrorType(this.getType()) ? hash * 31 + 19 : hash * 31 + (this.isStarProjection() ? 17 : this.getType().hashCode());
    }

    public abstract boolean isStarProjection();

    @Override
    public final java.lang.String toString() {
        if (this.isStarProjection()) {
            return "*";
        }
        // Variance 1 prints only the type; any other variance prefixes the label from
        // SharedHelpers.varianceLabel and a space.
        if (this.getVariance() == 1) {
            return this.getType().toString();
        }
        return SharedHelpers.varianceLabel(this.getVariance()) + ' ' + this.getType();
    }

    public abstract int getVariance();

    public abstract KotlinType getType();

    public abstract TypeProjection substitute(TypeSubstitution kotlinTypeSubstitution);
}
