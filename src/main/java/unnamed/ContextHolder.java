/*
 * Declares a holder that is given a Context and hands it back.
 */
package unnamed;

import android.content.Context;

public interface ContextHolder {
    void attachContext(Context context);
    Context getContext();
}
