/*
 * ViewModel for browsing a WebDAV location, built from the webdav_info entry in its saved state.
 * On construction it publishes a Pair of the current valueFlow value and a WebDavAccount as
 * WebDavSessionHolder.session, under WebDavSessionHolder.LOCK, and onCleared removes it. It also
 * keeps a pending ArrayList, a cache LiveData and a shared flow exposed read-only as queue.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class WebDavSession
extends ViewModel {
    public final ArrayList pending;
    public final SharedFlow queue;
    public final MutableSharedFlow flow;
    public final MutableLiveData cache;
    /** The folder on top of pending, each time cache publishes pending (WebDavSessionFiles.loadFiles, FragmentActionRunnable 1). */
    public final LiveData fileList;
    public final ExtendedMeta webdavInfo;

    public WebDavSession(SavedStateHandle savedState) {
        super();
        // webdav_info must be present, because a null value fails on the first dereference below.
        Object object = savedState.get("webdav_info");
        this.webdavInfo = (ExtendedMeta)object;
        this.pending = new ArrayList();
        this.cache = new MutableLiveData();
        this.fileList = Transformations.map(this.cache, (kotlin.jvm.functions.Function1<Object, Object>) list -> kotlin.collections.CollectionsKt.lastOrNull((java.util.List) list));
        // With no replay, no extra buffer and SUSPEND, an emit suspends while any collector has
        // not yet taken the value.
        this.flow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.queue = FlowKt.asSharedFlow(this.flow);
        synchronized (WebDavSessionHolder.LOCK) {
            String first = this.webdavInfo.first;
            String second = this.webdavInfo.second;
            // Null credentials become empty strings.
            WebDavAccount webDavAccount = new WebDavAccount(first != null ? first : "", second != null ? second : "");
            String value = (String)this.webdavInfo.valueFlow.getValue();
            WebDavSessionHolder.session = new kotlin.Pair(value, webDavAccount);
        }
    }

    @Override
    protected final void onCleared() {
        synchronized (WebDavSessionHolder.LOCK) {
            WebDavSessionHolder.session = null;
        }
    }
}
