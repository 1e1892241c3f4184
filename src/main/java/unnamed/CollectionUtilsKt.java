/*
 * Static list helpers that turn varargs arrays and collections into lists and normalise list
 * sizes. The empty cases return a fresh ArrayList, EmptyList.INSTANCE or an index range from 0 to
 * -1 rather than wrapping anything.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class CollectionUtilsKt extends SingleLists {
    public static final ArrayList newMutableList(Object... elements) {
        // An empty array gives a plain new ArrayList. Otherwise the ArrayList copies the elements
        // out of an ArrayCollection built over the array.
        return elements.length == 0 ? new ArrayList() : new ArrayList(new ArrayCollection(elements, true));
    }

    public static final IndexRange indicesOf(Collection collection) {
        // The range runs from 0 to size - 1 in steps of 1, so an empty collection gives first 0
        // and last -1.
        return new IndexRange(0, collection.size() - 1, 1);
    }

    public static final List asListOrEmpty(Object... elements) {
        if (elements.length > 0) {
            // Arrays.asList returns a fixed-size view backed by elements, so writes through the
            // list change the caller's array.
            List asList = Arrays.asList(elements);
            return asList;
        }
        return EmptyList.INSTANCE;
    }

    public static final ArrayList newMutableListCopy(Object... elements) {
        return elements.length == 0 ? new ArrayList() : new ArrayList(new ArrayCollection(elements, true));
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static final int lastIndexOf(List list) {
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static final List singletonOrList(List list) {
        int size = list.size();
        // Size 0 maps to EmptyList.INSTANCE and size 1 to a singleton of the first element. Any
        // larger list is returned as it is.
        return size != 0 ? size != 1 ? list : SingleLists.singletonList(list.get(0)) : EmptyList.INSTANCE;
    }

    public static final List singletonOrEmptyList(Object obj) {
        return obj != null ? SingleLists.singletonList(obj) : EmptyList.INSTANCE;
    }
}
