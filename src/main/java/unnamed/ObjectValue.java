/*
 * Outcome subclass that carries an arbitrary object; the id and flag go to Outcome, and getValue
 * returns the stored object unchanged.
 */
package unnamed;

public final class ObjectValue extends Outcome {
    public final Object value;

    public ObjectValue(int id, Object obj, boolean z) {
        super(id, z);
        this.value = obj;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
