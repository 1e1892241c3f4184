/*
 * Declares one method, a, that turns an annotation, a type and a context into a d00.
 */
package unnamed;

public interface k00 {
    d00 a(cf1 annotation, ne1 jtType, df context);
}
