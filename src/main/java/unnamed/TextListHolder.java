/*
 * Mutable holder pairing an optional name with an item list created for each instance.
 */
package unnamed;

import java.util.ArrayList;

public final class TextListHolder {
    public final ArrayList items = new ArrayList<>();
    public String name;
}
