/*
 * Pairs load-state info with an item list; both references are final, though the ArrayList itself
 * can still change.
 */
package unnamed;

import java.util.ArrayList;

public final class PagingPayload {
    public final LoadStateInfo loadStates;
    public final ArrayList items;

    public PagingPayload(LoadStateInfo loadStates, ArrayList items) {
        this.loadStates = loadStates;
        this.items = items;
    }
}
