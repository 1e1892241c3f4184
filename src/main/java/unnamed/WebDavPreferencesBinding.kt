/*
 * Groups the views of the three-page WebDAV setup screen. The outer binding keeps the back and
 * next buttons and one holder per page. Each page holder keeps that page's root beside its fields,
 * so a page can be shown or hidden through its root and its input read through the same holder.
 * Nothing is inflated or looked up here: every view comes in through a constructor.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

/** Binding of R.layout.fragment_webdav_preferences (WebDavSettingFragment builds it by hand). */
class WebDavPreferencesBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val backBtn: MaterialButton,
    @JvmField val nextBtn: MaterialButton,
    @JvmField val pageOne: PageOneBinding,
    @JvmField val pageThree: PageThreeBinding,
    @JvmField val pageTwo: PageTwoBinding,
) : ViewBinding {
    /**
     * Returns the outer ConstraintLayout, not one of the page roots, so all three pages and both
     * buttons sit under the view the fragment shows.
     */
    override fun getRoot() = rootView
}

/** Page one: the URL. */
class PageOneBinding(@JvmField val root: ConstraintLayout, @JvmField val urlEt: TextInputEditText)

/** Page two: protocol, path, port and the URL preview. */
class PageTwoBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val agreementEt: MaterialAutoCompleteTextView,
    @JvmField val pathEt: TextInputEditText,
    @JvmField val portEt: TextInputEditText,
    @JvmField val previewUrlTv: MaterialTextView,
)

/** Page three: user and password. */
class PageThreeBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val pwEt: TextInputEditText,
    @JvmField val pwInputLayout: TextInputLayout,
    @JvmField val userEt: TextInputEditText,
)
