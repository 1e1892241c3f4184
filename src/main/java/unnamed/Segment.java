/*
 * Node in a linked list of indexed segments. One volatile int packs two counters: the pointer
 * count in bits 16 and up, and the count of cleaned slots below them. A segment counts as removed
 * once the whole word equals maxSlots(), meaning no pointers and every slot cleaned, and it is not
 * the last node.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class Segment extends LinkedListNode implements IncompleteMarker {
    public final long index;
    private volatile int cleanedAndPointers$volatile;

    public Segment(long index, Segment prev, int pointers) {
        super(prev);
        this.index = index;
        this.cleanedAndPointers$volatile = pointers << 16;
    }

    public abstract int maxSlots();

    public abstract void onCancellation(int index, CoroutineScope scope);

    @Override
    public final boolean isRemoved() {
        return cleanedAndPointersUpdater.get(this) == maxSlots()
                && getNext() != null;
    }

    public final boolean tryRemove() {
        // Drops one pointer. With maxSlots() 32, one pointer and 32 cleaned slots, the word goes
        // from 65568 to 32, so this returns true if a next node exists.
        return cleanedAndPointersUpdater.addAndGet(this, -65536) == maxSlots()
                && getNext() != null;
    }

    public final void onSlotCleaned() {
        if (cleanedAndPointersUpdater.incrementAndGet(this) == maxSlots()) {
            remove();
        }
    }

    public final boolean tryIncPointers() {
        while (true) {
            AtomicIntegerFieldUpdater local = cleanedAndPointersUpdater;
            int current = local.get(this);
            if (!(current == maxSlots() && getNext() != null)) {

                if (local.compareAndSet(this, current, 65536 + current)) {
                    break;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(Segment.class, "cleanedAndPointers$volatile");
}
