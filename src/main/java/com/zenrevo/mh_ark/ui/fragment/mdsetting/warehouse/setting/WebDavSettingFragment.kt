/*
 * Runs a three-page WebDAV setup wizard inside a settings page. createInnerBinding inflates the
 * layout into the given container and builds the bindings for each page. applyInsetsSuspend then
 * wires up inset padding, the input listeners and the buttons. Each input listener writes trimmed
 * text into the view model's page data and revalidates. Going back flows through goBack, which
 * asks the view model to switch pages and sets pageState. The pageLiveData observer hides the old
 * page, shows the new one and relabels the buttons. backCallback is enabled only after
 * updateBackCallback sees a page past page one, so it must run after every page change.
 */
package com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.setting

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.R
import kotlinx.coroutines.launch
import unnamed.InsetsLifecycleObserver
import unnamed.PageOneBinding
import unnamed.PageThreeBinding
import unnamed.PageTwoBinding
import unnamed.SettingPageBase
import unnamed.WebDavClickListener
import unnamed.WebDavPageState
import unnamed.WebDavPreferencesBinding
import unnamed.WebDavSettingViewModel

class WebDavSettingFragment : SettingPageBase<WebDavPreferencesBinding>() {


    /**
     * Holds pageState, the page data and the streams observed below. It is scoped to the fragment
     * rather than its view, so a recreated view can restore the page that was showing.
     */
    val viewModel by viewModels<WebDavSettingViewModel>()

    // Intercepts the system back action while a previous page exists
    val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            goBack()
        }
    }

    override suspend fun observeViewModel() {
        super.observeViewModel()
        viewModel.pageLiveData.observe(viewLifecycleOwner) { targetState ->
            // The view model still holds the page being left when a page change is published
            getPageLayout(viewModel.pageState).visibility = View.GONE

            getPageLayout(targetState).visibility = View.VISIBLE

            // On page one the back button leaves the screen; on later pages it steps back,
            // matching the branches in goBack.
            binding.backBtn.text =
                if (targetState != WebDavPageState.PAGE_ONE) {
                    getString(R.string.last_step)
                } else {
                    getString(R.string.exit)
                }
            // Page three is the last page, so the next button becomes the confirm action there.
            binding.nextBtn.text =
                if (targetState != WebDavPageState.PAGE_THREE) {
                    getString(R.string.next_step)
                } else {
                    getString(R.string.confirm)
                }
        }
        viewModel.resultLiveData.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed. Each
        // emission shows the connection label followed by available or unavailable.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.testResult.collect { available ->
                val state = getString(if (available) R.string.available else R.string.unavailable)
                Toast.makeText(
                    requireContext(),
                    "${getString(R.string.ssh_conn)} $state",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override suspend fun applyInsetsSuspend(first: Boolean) {
        super.applyInsetsSuspend(first)

        val root = binding.root
        val owner = viewLifecycleOwner
        // Replace the observer bound to a previous view lifecycle
        (root.getTag(R.id.view_insets_lifecycle_observer) as? InsetsLifecycleObserver)?.detach()
        root.setTag(R.id.view_insets_lifecycle_observer, InsetsLifecycleObserver(root, owner))
        // Only the bottom system-bar inset becomes padding. The insets are returned unconsumed, so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(bottom = systemBars.bottom)
            insets
        }

        registerBackCallback(backCallback)

        binding.apply {
            pageOne.apply {
                // A null editable becomes an empty string, and surrounding spaces are dropped, so
                // "  abc " is stored as "abc". validInput then re-checks after every keystroke.
                urlEt.addTextChangedListener { editable ->
                    viewModel.pageOneData.url = editable?.toString().orEmpty().trim()
                    viewModel.validInput()
                }
            }

            pageTwo.apply {
                agreementEt.addTextChangedListener { editable ->
                    viewModel.pageTwoData.agreement = editable?.toString().orEmpty().trim()
                    viewModel.validInput()
                }

                portEt.addTextChangedListener { editable ->
                    viewModel.pageTwoData.port = editable?.toString().orEmpty().trim()
                    viewModel.validInput()
                }

                pathEt.addTextChangedListener { editable ->
                    viewModel.pageTwoData.path = editable?.toString().orEmpty().trim()
                    viewModel.validInput()
                }
            }
            pageThree.apply {
                // The password field is enabled only while the user field has text. The user text
                // itself is not copied into the view model here.
                userEt.addTextChangedListener { editable ->
                    pwInputLayout.isEnabled = !editable.isNullOrEmpty()
                }
            }
            // updateBackCallback runs after the click is handled, so the system back handling
            // reflects whatever page the click moved to.
            nextBtn.setOnClickListener {
                WebDavClickListener(this@WebDavSettingFragment, 0).onClick(it)
                updateBackCallback()
            }
            backBtn.setOnClickListener { goBack() }
            // On the first pass at page one, the layout's own default visibility is kept.
            // Otherwise every page is hidden and only the saved pageState page is shown. For
            // example, a view rebuilt while on page three reopens on page three with back handling
            // enabled.
            if (!first || viewModel.pageState != WebDavPageState.PAGE_ONE) {
                pageOne.root.visibility = View.GONE
                pageTwo.root.visibility = View.GONE
                pageThree.root.visibility = View.GONE
                getPageLayout(viewModel.pageState).visibility = View.VISIBLE
                updateBackCallback()
            }
        }

    }

    override fun getTitleText(): String {
        return getString(R.string.webdav_setting)
    }

    override fun createInnerBinding(
        inflater: LayoutInflater,
        container: FrameLayout
    ): WebDavPreferencesBinding {
        // The layout is inflated with attachToRoot set to false and then added to the container by
        // hand, so the returned view is the layout root itself.
        val root = inflater.inflate(
            R.layout.fragment_webdav_preferences,
            container,
            false
        )

        container.addView(root)

        // Finds a required child view or fails with the id's resource name
        fun <T : View> View.requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(resources.getResourceName(id))
                )

        // Lookups whose results are discarded still make binding fail at once if the layout lacks
        // that view.
        val backBtn = root.requireView<MaterialButton>(R.id.back_btn)
        root.requireView<MaterialDivider>(R.id.line_v)
        val nextBtn = root.requireView<MaterialButton>(R.id.next_btn)

        // icon_iv, tip_tv and tip_two_tv are searched under each page root separately, so the same
        // ids can appear on several pages without clashing.
        val pageOneRoot = root.requireView<View>(R.id.page_one)
        pageOneRoot.requireView<AppCompatImageView>(R.id.icon_iv)
        pageOneRoot.requireView<MaterialTextView>(R.id.tip_tv)
        pageOneRoot.requireView<MaterialTextView>(R.id.tip_two_tv)
        val urlEt = pageOneRoot.requireView<TextInputEditText>(R.id.url_et)
        pageOneRoot.requireView<TextInputLayout>(R.id.url_input_layout)
        val pageOne = PageOneBinding(pageOneRoot as ConstraintLayout, urlEt)

        val pageThreeRoot = root.requireView<View>(R.id.page_three)
        pageThreeRoot.requireView<AppCompatImageView>(R.id.icon_iv)
        val pwEt = pageThreeRoot.requireView<TextInputEditText>(R.id.pw_et)
        val pwInputLayout = pageThreeRoot.requireView<TextInputLayout>(R.id.pw_input_layout)
        pageThreeRoot.requireView<MaterialTextView>(R.id.tip_tv)
        pageThreeRoot.requireView<MaterialTextView>(R.id.tip_two_tv)
        val userEt = pageThreeRoot.requireView<TextInputEditText>(R.id.user_et)
        pageThreeRoot.requireView<TextInputLayout>(R.id.user_input_layout)
        val pageThree = PageThreeBinding(pageThreeRoot as ConstraintLayout, pwEt, pwInputLayout, userEt)

        val pageTwoRoot = root.requireView<View>(R.id.page_two)
        val agreementEt = pageTwoRoot.requireView<MaterialAutoCompleteTextView>(R.id.agreement_et)
        pageTwoRoot.requireView<TextInputLayout>(R.id.agreement_layout)
        pageTwoRoot.requireView<MaterialCardView>(R.id.card_v)
        val pathEt = pageTwoRoot.requireView<TextInputEditText>(R.id.path_et)
        pageTwoRoot.requireView<TextInputLayout>(R.id.path_layout)
        val portEt = pageTwoRoot.requireView<TextInputEditText>(R.id.port_et)
        pageTwoRoot.requireView<TextInputLayout>(R.id.port_layout)
        val previewUrlTv = pageTwoRoot.requireView<MaterialTextView>(R.id.preview_url_tv)
        val pageTwo = PageTwoBinding(pageTwoRoot as ConstraintLayout, agreementEt, pathEt, portEt, previewUrlTv)

        // The arguments pass pageThree before pageTwo, following the binding's constructor order
        // rather than the wizard's page order.
        return WebDavPreferencesBinding(root as ConstraintLayout, backBtn, nextBtn, pageOne, pageThree, pageTwo)
    }


    /**
     * The current page is captured before pageState is overwritten, so switchPage receives the
     * page being left and the page being entered. For example, on PAGE_THREE it gets PAGE_THREE
     * and PAGE_TWO, while pageState becomes PAGE_TWO straight away. On PAGE_ONE there is no
     * earlier page, so the screen is exited instead.
     */
    fun goBack() {
        val model = viewModel
        val targetState = when (model.pageState) {
            WebDavPageState.PAGE_ONE -> null
            WebDavPageState.PAGE_TWO -> WebDavPageState.PAGE_ONE
            WebDavPageState.PAGE_THREE -> WebDavPageState.PAGE_TWO
        }

        if (targetState != null) {
            val currentState = model.pageState
            model.viewModelScope.launch {
                model.switchPage(currentState, targetState)
            }
            model.pageState = targetState
        } else {
            exitPage()
        }
        updateBackCallback()
    }


    /**
     * While enabled, the system back action calls goBack instead of the default handling.
     */
    fun updateBackCallback() {

        backCallback.isEnabled = viewModel.pageState != WebDavPageState.PAGE_ONE

    }

    /**
     * Maps a page state to its page root. The page-change observer and the restore step in
     * applyInsetsSuspend both use it to toggle visibility.
     */
    fun getPageLayout(targetState: WebDavPageState): ConstraintLayout {
        return when (targetState) {
            WebDavPageState.PAGE_ONE -> {
                binding.pageOne.root
            }

            WebDavPageState.PAGE_TWO -> {
                binding.pageTwo.root
            }

            WebDavPageState.PAGE_THREE -> {
                binding.pageThree.root
            }
        }
    }

}
