/*
 * Holds per-host state for animation frame callbacks: a callback list, a queue, a frame scheduler,
 * a post-frame callback, an update flag and a duration scale starting at 1.0. instances is a
 * ThreadLocal, so anything stored there is seen only by the thread that stored it.
 */
package unnamed;

import java.util.ArrayList;

public final class FrameCallbackHandler {
    public static final ThreadLocal instances = new ThreadLocal();
    public AnimationHost mProvider;
    public final CallbackQueue mCallbackQueue = new CallbackQueue(0);
    public final ArrayList mCallbacks = new ArrayList();
    /**
     * Field initializers run before the constructor body, so this is handed over here while host
     * is still null.
     */
    public final AtomicCounter mFrameScheduler = new AtomicCounter(7, this);
    public final PostFrameCallback mPostFrameCallback = new PostFrameCallback(0, this);
    public boolean mUpdateCallbacks = false;
    public float mDurationScale = 1.0f;
    public final AnimationHost host;

    public FrameCallbackHandler(AnimationHost host) {
        this.host = host;
    }
}
