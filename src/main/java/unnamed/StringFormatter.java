package unnamed;

/**
 * String building helpers shared by many classes (toString bodies and the like).
 */
public final class StringFormatter {
   private StringFormatter() {
   }

   /** prefix + value + suffix, left open for more appends. */
   public static StringBuilder format(long value, String prefix, String suffix) {
      StringBuilder sb = new StringBuilder();
      sb.append(prefix);
      sb.append(value);
      sb.append(suffix);
      return sb;
   }
}
