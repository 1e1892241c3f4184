/*
 * Holds one shared Sentinel instance, DEFAULT, created when the class loads.
 */
package unnamed;

public abstract class Defaults {
    public static final Sentinel DEFAULT = new Sentinel();
}
