/*
 * Immutable four-sided inset values with conversions to and from android.graphics.Insets. of, min,
 * max and fromPlatform return the shared EMPTY instance when all four sides are zero and a new
 * object otherwise. equals and hashCode compare all four sides, so EMPTY and a zero instance made
 * by the constructor still count as equal.
 */
package unnamed;

import android.graphics.Insets;

public final class InsetsValues {
   public static final InsetsValues EMPTY = new InsetsValues(0, 0, 0, 0);
   public final int bottom;
   public final int left;
   public final int right;
   public final int top;

   public InsetsValues(int left, int top, int right, int bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   /**
    * Takes the larger value on each side, e.g. (1,0,0,5) and (3,2,0,1) give (3,2,0,5).
    */
   public static InsetsValues max(InsetsValues a, InsetsValues b) {
      return of(Math.max(a.left, b.left),
              Math.max(a.top, b.top),
              Math.max(a.right, b.right),
              Math.max(a.bottom, b.bottom));
   }

   public static InsetsValues min(InsetsValues a, InsetsValues b) {
      return of(
              Math.min(a.left, b.left), Math.min(a.top, b.top), Math.min(a.right, b.right), Math.min(a.bottom, b.bottom));
   }

   public static InsetsValues of(int left, int top, int right, int bottom) {
      return left != 0 || top != 0 || right != 0 || bottom != 0 ? new InsetsValues(left, top, right, bottom) : EMPTY;
   }

   public static InsetsValues fromPlatform(Insets insets) {
      return of(insets.left, insets.top, insets.right, insets.bottom);
   }

   public final Insets toPlatform() {
      return Insets.of(this.left, this.top, this.right, this.bottom);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && InsetsValues.class == other.getClass()) {
         InsetsValues that = (InsetsValues) other;
         if (this.bottom != that.bottom) {
            return false;
         } else if (this.left != that.left) {
            return false;
         } else if (this.right != that.right) {
            return false;
         } else {
            return this.top == that.top;
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Folds in left, top, right, bottom with multiplier 31, e.g. (1,2,3,4) gives
      // ((1*31+2)*31+3)*31+4 = 31810.
      return ((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
   }

   @Override
   public final String toString() {
      return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + "}";
   }
}
