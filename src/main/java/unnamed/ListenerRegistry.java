/*
 * Copy-on-write listener set plus a latest entry that every thread sees.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
    public volatile RegistryEntry latest;
}
