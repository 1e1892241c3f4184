package unnamed;

public abstract class EmptyFloats {

    public static final float[] EMPTY;

    static {
        // Loading this class also changes the shared BitmapIoUtils.metadata array.
        long[] groups = androidx.collection.ScatterMapKt.EmptyGroup;
        // Sets every bit of the low byte of the first entry.
        groups[0] = groups[0] & ~0xffL | 0xffL;
        EMPTY = new float[0];
    }
}
