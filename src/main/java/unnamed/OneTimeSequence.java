/*
 * Wraps a sequence so it can be iterated only once. The atomic swap to null lets exactly one
 * caller, even across threads, obtain the iterator.
 */
package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;
import java.util.concurrent.atomic.AtomicReference;

public final class OneTimeSequence implements Sequence {
   public final AtomicReference<Sequence> sequenceRef;


   public OneTimeSequence(Sequence sequence) {
      this.sequenceRef = new AtomicReference<>(sequence);
   }

   @Override
   public Iterator iterator() {
      Sequence sequence = this.sequenceRef.getAndSet(null);
      if(sequence != null) {
         return sequence.iterator();
      } else {
         // Every call after the first fails.
         throw new IllegalStateException("This sequence can be consumed only once.");
      }
   }
}
