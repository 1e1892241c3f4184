/*
 * Enumerates three matching modes, exact, inexact and automatic; the enum carries no data or
 * behaviour.
 */
package unnamed;

public enum MatchMode {
    EXACT,
    INEXACT,
    AUTOMATIC
}
