/*
 * Wraps one ValueType and prints as that value's own text.
 */
package unnamed;

public final class ValueHolder2 {
   public final ValueType value;


   public ValueHolder2(ValueType value) {
      this.value = value;
   }

   @Override
   public String toString() {
      return this.value.toString();
   }
}
