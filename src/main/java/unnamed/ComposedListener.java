/*
 * Joins the l01 and t01 interfaces into one type that adds no members.
 */
package unnamed;

public interface ComposedListener extends l01, t01 {}
