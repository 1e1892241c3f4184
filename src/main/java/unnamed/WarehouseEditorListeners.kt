package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.WarehouseManagerFragment

/** The warehouse editor's name field: typing clears the "name required" error of its layout. */
class TextWatcherImpl(private val binding: WarehouseManagerBinding, private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.nameInputLayout.error = null
    }
}

/**
 * The tab drop-down: the picked position becomes the view model's selectedIndex (0 is the "none"
 * entry DeleteTask puts first, n the n-th tab).
 */
class SelectionListener(
    private val view: MaterialAutoCompleteTextView,
    private val fragment: WarehouseManagerFragment,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, item: View?, position: Int, id: Long) {
        fragment.viewModel.selectedIndex = position
    }
}

/**
 * A switch row's change callback (kind 27: the editor's stream-read switch). The editor reads the
 * switch when it saves, so a change does nothing else.
 */
class LamdaBase(private val kind: Int) : ProgressCallback {
    override fun invoke(value: Any?): Any? = Unit
}
