/*
 * An Outcome that holds a non-null value, passed through and returned by getValue.
 */
package unnamed;

public final class WrappedValue extends Outcome {
   public final Object value;

   public WrappedValue(int id, Object value, boolean flag) {
      // checkValue dereferences value inside the super call, so a null value throws before
      // Outcome's constructor runs.
      super(checkValue(id, value), flag);
      this.value = value;
   }

   private static int checkValue(int id, Object value) {
      value.getClass();
      return id;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }
}
