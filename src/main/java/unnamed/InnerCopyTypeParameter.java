/*
 * Wraps another sd3 and forwards almost every call to it unchanged. A() always answers true, h_3()
 * returns the owner given at construction instead of the delegate's, and getIndex() adds a fixed
 * offset to the delegate's index. toString tags the delegate's text with an inner-copy suffix, so
 * the copy can be told apart when printed.
 */
package unnamed;

import java.util.List;

public final class InnerCopyTypeParameter implements sd3 {
    public final sd3 delegate;
    /**
     * Returned by h_3 in place of whatever the delegate reports.
     */
    public final is owner;

    /**
     * Both a_6 and a return the delegate's a() result, not this wrapper.
     */
    @Override
    public final r40 a_6() {
        return this.delegate.a();
    }

    @Override
    public final sd3 a() {
        return this.delegate.a();
    }

    /**
     * Reports true whatever the delegate's own A() says.
     */
    @Override
    public final boolean A() {
        return true;
    }

    @Override
    public final boolean B() {
        return this.delegate.B();
    }

    @Override
    public final p13 F() {
        return this.delegate.F();
    }

    @Override
    public final int N() {
        return this.delegate.N();
    }

    @Override
    public final Object W(w92 visitor, Object obj) {
        return this.delegate.W(visitor, obj);
    }

    @Override
    public final i33 d() {
        return this.delegate.d();
    }

    @Override
    public final n7 getAnnotations() {
        return this.delegate.getAnnotations();
    }

    @Override
    public final int getIndex() {
        // Shifts the delegate's index by the offset. For example, delegate index 2 with offset 3
        // gives 5.
        return this.delegate.getIndex() + this.index;
    }

    @Override
    public final e72 getName() {
        return this.delegate.getName();
    }

    @Override
    public final List getUpperBounds() {
        return this.delegate.getUpperBounds();
    }

    @Override
    public final r40 h_3() {
        return this.owner;
    }

    @Override
    public final zc3 r() {
        return this.delegate.r();
    }

    @Override
    public final wd1 t() {
        return this.delegate.t();
    }

    @Override
    public final String toString() {
        return this.delegate + "[inner-copy]";
    }

    public InnerCopyTypeParameter(sd3 delegate, is owner, int index) {
        this.delegate = delegate;
        this.owner = owner;
        this.index = index;
    }

    /**
     * The offset added in getIndex. Although it is declared after the constructor, it is final and
     * assigned there once.
     */
    public final int index;
}
