/*
 * Presents a StringItemList as a random-access List of strings and a ComicList, forwarding size,
 * get, getItem and iteration to it. Mutation through the List interface falls to AbstractList,
 * which throws UnsupportedOperationException for add, set and remove. Registering an item listener
 * also throws.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyStringList extends AbstractList implements RandomAccess, ComicList {
    public final StringItemList items;

    public ReadOnlyStringList(StringItemList list) {
        this.items = list;
    }

    @Override
    public ComicItem getItem(int i) {
        return this.items.getItem(i);
    }

    @Override
    public List<String> getItems() {
        // This is a view over the wrapped list, not a copy. Later changes to items.list show
        // through, but writes through this view throw.
        return Collections.unmodifiableList(this.items.list);
    }

    @Override
    public String get(int paramInt) {
        return (String) this.items.get(paramInt);
    }

    @Override
    public void addItemListener(ItemListener itemListener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ReadOnlyStringList getChapterInfo() {
        return this;
    }

    public int size() {
        return this.items.size();
    }

    public Iterator<String> iterator() {
        ReadOnlyIterator iterator = new ReadOnlyIterator();
        // The iterator is given the wrapped list's iterator after construction, so iteration reads
        // straight from items.
        iterator.delegate = this.items.iterator();
        return iterator;
    }

    public ListIterator<String> listIterator(int i) {
        ReadOnlyListIterator listIterator = new ReadOnlyListIterator();
        listIterator.delegate = this.items.listIterator(i);
        return listIterator;
    }
}
