/*
 * Groups one entry cache, one untyped value map and an enabled flag that starts false.
 */
package unnamed;

import java.util.HashMap;

public final class CacheState {
   public final EntryCache entries = new EntryCache();
   public final HashMap values = new HashMap<>();
   public boolean enabled = false;
}
