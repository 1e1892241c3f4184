/*
 * Pools my2 buffers in thread-striped stacks so threads spread over several references instead of
 * one. Each stripe is an AtomicReference to a stack linked through f_2, and the head's c holds
 * 8192 times the number of pooled buffers. recycle and obtain claim a stripe by swapping in
 * EMPTY_BUFFER and release it by storing a real head. If the stripe is already claimed, recycle
 * drops the buffer and obtain allocates a new one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class BufferPool {
    public static final my2 EMPTY_BUFFER;
    public static final int STRIPE_COUNT;
    public static final AtomicReference[] stripes;

    static {
        EMPTY_BUFFER = new my2(new byte[0], 0, 0, false);
        // Example: 4 processors give 7, whose highest one bit is 4 stripes; a power of two lets
        // the stripe be picked with a mask.
        final int highestOneBit = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        STRIPE_COUNT = highestOneBit;
        final AtomicReference[] references = new AtomicReference[highestOneBit];
        for (int i = 0; i < highestOneBit; ++i) {
            references[i] = new AtomicReference(null);
        }
        stripes = references;
    }

    public static final void recycle(final my2 pooledBuffer) {
        if (pooledBuffer.f_2 != null || pooledBuffer.g != null) {
            Errors.failRequirement("Failed requirement.");
            return;
        }
        if (pooledBuffer.d) {
            return;
        }
        // Example: thread id 13 with 4 stripes masks to 13 & 3 = 1.
        final int index = (int)(Thread.currentThread().getId() & BufferPool.STRIPE_COUNT - 1L);
        final AtomicReference atomicReference = BufferPool.stripes[index];
        final my2 empty = BufferPool.EMPTY_BUFFER;
        // EMPTY_BUFFER marks the stripe as taken while it is being updated
        final my2 pooledBuffer2 = (my2)atomicReference.getAndSet(empty);
        if (pooledBuffer2 == empty) {
            return;
        }
        int size;
        if (pooledBuffer2 != null) {
            size = pooledBuffer2.c;
        }
        else {
            size = 0;
        }
        // Each push adds 8192, so after eight buffers the head's c is 65536, and further recycles
        // only put the claimed head back.
        if (size >= 65536) {
            atomicReference.set(pooledBuffer2);
            return;
        }
        pooledBuffer.f_2 = pooledBuffer2;
        pooledBuffer.b = 0;
        final int newSize = size + 8192;
        pooledBuffer.c = newSize;
        atomicReference.set(pooledBuffer);
    }

    public static final my2 obtain() {
        final int index = (int)(Thread.currentThread().getId() & BufferPool.STRIPE_COUNT - 1L);
        final AtomicReference atomicReference = BufferPool.stripes[index];
        final my2 empty = BufferPool.EMPTY_BUFFER;
        final my2 pooledBuffer = (my2)atomicReference.getAndSet(empty);
        if (pooledBuffer == empty) {
            return new my2();
        }
        // A null stripe is empty; null is stored back to release the claim before a fresh buffer
        // is made.
        if (pooledBuffer == null) {
            atomicReference.set(null);
            return new my2();
        }
        atomicReference.set(pooledBuffer.f_2);
        pooledBuffer.f_2 = null;
        pooledBuffer.c = 0;
        return pooledBuffer;
    }
}
