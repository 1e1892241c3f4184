/*
 * Function-reference object equivalent to Sequence::iterator. invoke casts its argument to a
 * Sequence and returns a new iterator from it, and INSTANCE is the shared copy.
 */
package unnamed;

public final class SequenceIteratorFunction extends FunctionReferenceBase implements DbTask {
   public static final SequenceIteratorFunction INSTANCE = new SequenceIteratorFunction(1, Sequence.class, "iterator", "iterator()Ljava/util/Iterator;", 0);


   public SequenceIteratorFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object value) {
      Sequence sequence = (Sequence)value;
      return sequence.iterator();
   }
}
