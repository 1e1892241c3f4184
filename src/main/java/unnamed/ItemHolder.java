package unnamed;

/**
 * Mutable holder for one ListItem; item is null until it is assigned.
 */
public final class ItemHolder {
    public ListItem item;
}
