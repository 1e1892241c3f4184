/*
 * Wraps an eq0 and forwards each e call, with the same bundle and string, to the delegate. The a1
 * registry and mp0 config it also holds play no part in that call.
 */
package unnamed;

import android.os.Bundle;

public final class SavedStateSaver implements eq0 {
    public final eq0 delegate;
    public final mp0 config;
    public final a1 registry;

    public SavedStateSaver(a1 registry, eq0 delegate, mp0 config) {
        this.registry = registry;
        this.delegate = delegate;
        this.config = config;
    }

    @Override
    public final void e(Bundle bundle, String str) {
        this.delegate.e(bundle, str);
    }
}
