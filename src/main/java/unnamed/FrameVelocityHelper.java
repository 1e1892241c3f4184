package unnamed;

import android.view.View;

public abstract class FrameVelocityHelper {
    /**
     * Callers need no API-level check; on older platforms this does nothing.
     */
    public static void setFrameVelocity(View view, float f) {
        try {
            view.setFrameContentVelocity(f);
        } catch (LinkageError e) {
            // Not available on this platform version; ignore.
        }
    }
}
