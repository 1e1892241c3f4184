/*
 * A one-argument function object that adds each SelectionEntry it receives to a LinkedHashSet its
 * creator supplies, and returns Unit. Repeated calls fill that shared set in first-seen order, and
 * the set drops duplicates. Equality and hashing follow the set's contents plus the fixed sorted
 * and flags values.
 */
package unnamed;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CollectToSetFunction implements DbTask, FunctionMarker, Serializable {
    public final LinkedHashSet destination;
    public final int flags;
    public final int kind;
    public final boolean sorted;

    /**
     * Every instance gets sorted false and flags 4, so equals tells two instances apart only by
     * their destination sets; kind picks the switch branch in invoke but is not compared.
     */
    public CollectToSetFunction(LinkedHashSet linkedHashSet, int i) {
        this.kind = i;
        this.destination = linkedHashSet;
        this.sorted = false;
        this.flags = 4;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CollectToSetFunction)) {
            return false;
        }
        CollectToSetFunction collectToSetFunction = (CollectToSetFunction) other;
        return this.sorted == collectToSetFunction.sorted && this.flags == collectToSetFunction.flags && this.destination.equals(collectToSetFunction.destination) && Set.class.equals(Set.class);
    }

    @Override
    public final int getArity() {
        return 1;
    }

    @Override
    public final int hashCode() {
        // The set's hash changes as invoke adds entries, so this value changes too, and an
        // instance used as a hash key must not be invoked afterwards.
        return ((((((((Set.class.hashCode() + (this.destination.hashCode() * 31)) * 31) + 96417) * 31) + 1636195860) * 31) + (this.sorted ? 1231 : 1237)) * 31 + 1) * 31 + this.flags;
    }

    @Override
    public final Object invoke(Object obj) {
        LinkedHashSet linkedHashSet = this.destination;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                SelectionEntry selectionEntry = (SelectionEntry) obj;
                // getClass() acts as a null check: a null argument throws NullPointerException
                // before anything is added.
                selectionEntry.getClass();
                linkedHashSet.add(selectionEntry);
                break;
            default:
                SelectionEntry otherEntry = (SelectionEntry) obj;
                otherEntry.getClass();
                linkedHashSet.add(otherEntry);
                break;
        }
        return unit;
    }

    @Override
    public final String toString() {
        return Reflection.INSTANCE.renderLambdaToString(this);
    }
}
