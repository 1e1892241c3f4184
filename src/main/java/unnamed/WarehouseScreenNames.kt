package unnamed

import android.net.Uri
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.parcelize.Parcelize

/*
 * The names the warehouse screens (LocWarehouseFragment, WarehouseManagerFragment and the shared
 * SettingsListFragmentBase) use for classes that stand in the build under another name.
 */

/** A settings row: [MenuItem2]. */
typealias SettingItem = MenuItem2

/** The settings pages' base with a toolbar: [SettingPageBase]. */
typealias BaseBindingFragment<B> = SettingPageBase<B>

typealias Warehouse = WarehouseEntity

/** The tab a warehouse files its new comics into (mh_tab). */
typealias WarehouseTab = WarehouseItem

typealias mMHTab = WarehouseItem

/** The app's dialogs: MhHelper's companion. */
typealias DialogHelper = MhHelper

typealias DialogUtils = MhHelper

/** The editor's view model: its "request_bean" argument, the tab list and the chosen tab. */
typealias WarehouseManagerViewModel = UriPermissionViewModel

/** DeleteTask's default case names the editor's view model by its state. */
typealias ManagerUiState = UriPermissionViewModel

typealias ModeType = WarehouseAction

typealias ConfigMode = WarehouseAction

/** The list page whose card taps toggle a warehouse (ScanLaunchCoroutine). */
typealias ScanActionHost = SettingsListFragmentBase

typealias MhWarehouseDaoImpl = WarehouseDao_Impl

/** Room's query callables: DatabaseQueryDispatcher by index (29 and up: local warehouses). */
typealias RoomQueryCallable = DatabaseQueryDispatcher

/** DispatchFunction 19: the local warehouse rows. */
typealias WarehouseListCallbacks = DispatchFunction

/** DeleteTask 5 (local) and 21 (remote): a warehouse's menu. */
typealias WarehouseMenuCallback = DeleteTask

/** ActionHandler 14: the editor's bottom padding over the keyboard. */
typealias InsetsCallback = ActionHandler

/** CallbackDispatcher 9: hands (bars bottom, ime bottom) to a two-argument callback. */
typealias InsetsListenerAdapter = CallbackDispatcher

/** A warehouse's location: the folder's tree URI or the WebDAV URL. */
val WarehouseEntity.uri: Uri get() = path

fun FragmentActivity.getLifecycleScope2() = lifecycleScope

/** The adapter as the list pages notify it. */
val RecyclerView.Adapter<*>.observable: RecyclerView.Adapter<*> get() = this

/** SuspendLambdaTask 5 (a card's left button): the list page, its card and the scan dialog task (SwitchTask 0). */
typealias ListPageFragment = SettingsListFragmentBase

typealias ListPageItem = MDCardItemData

typealias ListPageAction = SwitchTask
