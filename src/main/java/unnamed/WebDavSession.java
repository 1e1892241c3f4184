package unnamed;

import java.util.ArrayList;

public final class WebDavSession
extends ViewModel {
    public final ArrayList pending;
    public final StateFlowHolder queue;
    public final Flow2 flow;
    public final LiveValue cache;
    public final ExtendedMeta webdavInfo;

    /**
     * "webdav_info" must be present, since its fields are read right away.
     */
    public WebDavSession(SavedState savedState) {
        super();
        Object object = savedState.get("webdav_info");
        this.webdavInfo = (ExtendedMeta)object;
        this.pending = new ArrayList();
        this.cache = new LiveValue();
        this.flow = SingleLists.createSharedFlow(0, 6);
        this.queue = new StateFlowHolder(this.flow);
        // The holder keeps one process-wide session under LOCK. The newest instance replaces any
        // earlier one.
        synchronized (WebDavSessionHolder.LOCK) {
            String first = this.webdavInfo.first;
            String second = this.webdavInfo.second;
            // Missing first or second values become empty strings.
            WebDavAccount webDavAccount = new WebDavAccount(first != null ? first : "", second != null ? second : "");
            String value = (String)this.webdavInfo.valueFlow.getValue();
            WebDavSessionHolder.session = new TrackPair(value, webDavAccount);
        }
    }

    @Override
    public final void release() {
        // Clears the shared session even if another instance set it.
        synchronized (WebDavSessionHolder.LOCK) {
            WebDavSessionHolder.session = null;
        }
    }
}
