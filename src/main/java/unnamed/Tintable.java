/*
 * Lets a caller get the Renderer and ask whether the object is valid.
 */
package unnamed;

public interface Tintable {
    Renderer getRenderer();
    boolean isValid();
}
