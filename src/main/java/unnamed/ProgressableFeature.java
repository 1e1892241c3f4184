/*
 * Immutable pair of a float progress and a feature, compared, hashed and printed by value.
 */
package unnamed;

public final class ProgressableFeature {
    public final Feature feature;
    public final float progress;

    public ProgressableFeature(float progress, Feature feature) {
        super();
        this.progress = progress;
        this.feature = feature;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ProgressableFeature)) {
            return false;
        }
        // Float.compare is used instead of ==, so two NaN progress values count as equal and 0.0
        // differs from -0.0.
        if (Float.compare(this.progress, ((ProgressableFeature)object).progress) != 0) {
            return false;
        }
        // The features are compared through jz0.e.
        if (!jz0.e(this.feature, ((ProgressableFeature)object).feature)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both fields with the usual 31 multiplier, so objects that are equal here also
        // get the same hash.
        return this.feature.hashCode() + Float.hashCode(this.progress) * 31;
    }

    @Override
    public final String toString() {
        return "ProgressableFeature(progress=" + this.progress + ", feature=" + this.feature + ")";
    }
}
