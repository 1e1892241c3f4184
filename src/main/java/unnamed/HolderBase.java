/*
 * Abstract Holder subclass that only passes its value to Holder's constructor.
 */
package unnamed;

public abstract class HolderBase extends Holder {
    public HolderBase(Object t) {
        super(t);
    }
}
