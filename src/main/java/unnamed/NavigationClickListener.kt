package unnamed

import android.view.View
import com.zenrevo.mh_ark.ui.activity.setting.SettingActivity
import androidx.navigation.fragment.NavHostFragment
import com.zenrevo.mh_ark.ui.fragment.config.ConfigSettingFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.FileViewFragment
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.WarehouseManagerFragment
import androidx.lifecycle.lifecycleScope
import com.zenrevo.mh_ark.R
import kotlinx.coroutines.launch

/**
 * One click listener class for several screens: [kind] picks the action and [target] is cast to
 * the type that action needs.
 *
 * - 3: ConfigSettingFragment's add icon (the navigation slot in reader mode) adds a config.
 * - 8: the reader's click-flip tip (MHClickFlipTipView, shown on the first read) is dismissed by a
 *   tap on it (guess: no file of the first commit holds this case's body).
 * - 18: SettingActivity's add button runs the current page's add action (SettingActivity.adapter,
 *   set by SettingPageBase while a list page shows the button).
 *
 * - 5: FileViewFragment's apply opens the warehouse editor (EnumConverters) for the folder shown.
 */
class NavigationClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            3 -> (target as ConfigSettingFragment).addConfig()
            5 -> {
                // FileViewFragment's apply: the folder shown becomes a new WEBDAV warehouse in the
                // editor, with the account the server was browsed with.
                val fragment = target as FileViewFragment
                val session = fragment.viewModel
                val folder = session.pending.lastOrNull() as FileItem? ?: return
                val account = WebDavAccount(session.webdavInfo.first ?: "", session.webdavInfo.second ?: "")
                EnumConverters.openWarehouseEditor(
                    NavHostFragment.findNavController(fragment), WarehouseType.WEBDAV, WarehouseAction.ADD, folder.name,
                    AlbumBean(folder.getUri(), account),
                )
            }
            8 -> (target as View).visibility = View.GONE
            18 -> (target as SettingActivity).adapter?.invoke()
            19 -> {
                // The editor's save: a name is required; the tab is the drop-down's choice (0 is
                // "none"); stream reading and threads are read from their rows.
                val fragment = target as WarehouseManagerFragment
                val b = fragment.binding
                val name = b.nameEt.text?.toString().orEmpty().trim()
                if (name.isEmpty()) {
                    b.nameInputLayout.error = fragment.getString(R.string.warehouse_name_required)
                    return
                }
                val tab = fragment.viewModel.result.value.orEmpty().getOrNull(fragment.viewModel.selectedIndex - 1)
                val cover = b.coverEt.text?.toString().orEmpty()
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    WarehouseLoadCoroutine(fragment, name, cover, tab, b.isStreamReadSwitch.isChecked, b.threadCountSlider.value.toInt()).run()
                }
            }
            else -> throw IllegalStateException("NavigationClickListener kind $kind has no action yet")
        }
    }
}
