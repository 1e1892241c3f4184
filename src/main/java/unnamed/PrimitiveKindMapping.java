/*
 * Builds, once at class load, an array indexed by PrimitiveType ordinal that gives each of the
 * eight listed constants a case number from 1 to 8.
 */
package unnamed;

// Ordinal lookup table for switches over PrimitiveType
public abstract class PrimitiveKindMapping {
    public static final int[] $SwitchMap$unnamed$PrimitiveType;

    static {
        // Sized from values(), so any constant not listed keeps 0.
        int[] table = new int[PrimitiveType.values().length];
        // A NoSuchFieldError skips that constant and leaves its slot at 0, letting the table build
        // even when the enum lacks one of these names.
        try {
            table[PrimitiveType.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[PrimitiveType.CHAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[PrimitiveType.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            table[PrimitiveType.SHORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            table[PrimitiveType.INT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            table[PrimitiveType.FLOAT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            table[PrimitiveType.LONG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            table[PrimitiveType.DOUBLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$PrimitiveType = table;
    }
}
