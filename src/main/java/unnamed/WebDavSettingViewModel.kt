package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/** The three pages of WebDavSettingFragment. */
enum class WebDavPageState {
    PAGE_ONE,
    PAGE_TWO,
    PAGE_THREE,
}

/**
 * WebDavSettingFragment's state: the page shown, the URL of page one, the server parsed from it
 * ([serverConfig], WebDavClickListener) and changed on page two, and the messages shown as toasts.
 */
class WebDavSettingViewModel(application: Application) : AndroidViewModel(application) {

    /** The page shown (WebDavClickListener reads and sets it as a field). */
    @JvmField
    var page = WebDavPageState.PAGE_ONE

    var pageState: WebDavPageState
        get() = page
        set(value) {
            page = value
        }

    /** Page one's URL as typed. */
    @JvmField
    var url = ""

    /** The server parsed from [url] on page one; page two's fields change it. */
    @JvmField
    val serverConfig = MutableLiveData<Meta>()

    /** The page to show, published while [page] still holds the page being left. */
    val pageLiveData = MutableLiveData<WebDavPageState>()

    /** Messages for a toast ([showError]). */
    val resultLiveData = MutableLiveData<String>()

    /** The connection test's result; nothing in the app runs that test. */
    val testResult = MutableSharedFlow<Boolean>()

    /** A page change (from, to) as SuspendTask2 kind 25 emits it: publishes the new page. */
    @JvmField
    val pageEvents = FlowCollector<Pair<WebDavPageState, WebDavPageState>> { pageLiveData.value = it.second }

    inner class PageOneData {
        var url: String
            get() = this@WebDavSettingViewModel.url
            set(value) {
                this@WebDavSettingViewModel.url = value
            }
    }

    /** Page two's fields as typed; blank ones leave the parsed value. */
    class PageTwoData {
        var agreement = ""
        var port = ""
        var path = ""
    }

    val pageOneData = PageOneData()
    val pageTwoData = PageTwoData()

    suspend fun switchPage(from: WebDavPageState, to: WebDavPageState) {
        pageEvents.emit(Pair(from, to))
    }

    /** Page two's fields, once typed, replace the protocol, port and path of [serverConfig]. */
    fun validInput() {
        if (page != WebDavPageState.PAGE_TWO) return
        val meta = serverConfig.value ?: return
        val protocol = Format.entries.firstOrNull { it.name.equals(pageTwoData.agreement, true) } ?: meta.protocol
        serverConfig.value = Meta(
            protocol,
            meta.host,
            pageTwoData.port.ifBlank { meta.port },
            pageTwoData.path.ifBlank { meta.path },
        )
    }

    fun showError(msgId: Int) {
        resultLiveData.value = getApplication<Application>().getString(msgId)
    }
}
