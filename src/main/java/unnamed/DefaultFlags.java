/*
 * Abstract subclass of n10 that exposes NONE, a constant equal to zero.
 */
package unnamed;

public abstract class DefaultFlags extends n10 {
   public static final int NONE;

   static {
      NONE = 0;
   }
}
