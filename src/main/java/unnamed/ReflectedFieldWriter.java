/*
 * A qn over a reflected field whose mode decides how c handles an argument array. In mode 1, c
 * rejects a null array, runs the base c, and then passes pc.j1(values) to d. Every other mode runs
 * only the base c.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ReflectedFieldWriter extends qn {
    public final int mode;

    public ReflectedFieldWriter(Field field, boolean firstFlag, boolean secondFlag, int mode) {
        super(field, firstFlag, secondFlag);
        this.mode = mode;
    }

    @Override
    public void c(Object[] values) {
        switch (this.mode) {
            case 1:
                // getClass() throws a NullPointerException on a null array before the base is
                // called.
                values.getClass();
                super.c(values);
                d(pc.j1(values));
                return;
            default:
                super.c(values);
                return;
        }
    }
}
