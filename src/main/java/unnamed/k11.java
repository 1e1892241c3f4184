/*
 * Holds an owner, an optional constant value and two nullability flags, all final; e is a shared
 * instance with no owner, no constant and both flags false.
 */
package unnamed;

public final class k11 {
    public static final k11 e = new k11(null, false);
    public final ib2 a;
    public final m62 b;
    public final boolean c;
    public final boolean d;

    public k11(ib2 owner, m62 constantValue, boolean isNullable, boolean isNotNullable) {
        this.a = owner;
        this.b = constantValue;
        this.c = isNullable;
        this.d = isNotNullable;
    }

    /**
     * Leaves the constant value null and isNotNullable false.
     */
    public k11(ib2 owner, boolean isNullable) {
        this(owner, null, isNullable, false);
    }
}
