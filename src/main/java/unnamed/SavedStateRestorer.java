/*
 * A callback that restores a uo0's S from saved state. It calls S.K0(), passes the owner to xj.m,
 * and then gives S.L0 the registryState bundle taken from the owner's b, or null when b is absent.
 */
package unnamed;

import android.os.Bundle;

public final class SavedStateRestorer extends to0 {
    public final uo0 owner;

    public SavedStateRestorer(uo0 fragment) {
        this.owner = fragment;
    }

    @Override
    public final void a() {
        uo0 fragment = this.owner;
        fragment.S.K0();
        xj.m(fragment);
        Bundle bundle = fragment.b;
        Bundle bundle2 = null;
        if (bundle != null) {
            bundle2 = bundle.getBundle("registryState");
        }
        fragment.S.L0(bundle2);
    }
}
