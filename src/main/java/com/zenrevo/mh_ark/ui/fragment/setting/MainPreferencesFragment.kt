/*
 * Top-level settings screen. Its privacy entry either opens the privacy page or shows the privacy
 * dialog, depending on whether the user has agreed. Two observers on AppUtils.privacyState() keep
 * the summaries of the privacy and "other" entries showing checked or unchecked. Keys are resolved
 * lazily because they need an attached context.
 */
package com.zenrevo.mh_ark.ui.fragment.setting

import android.content.Intent
import android.net.Uri
import androidx.preference.Preference
import base.BasePreferencesFragment
import com.zenrevo.mh_ark.R
import util.AppUtils

class MainPreferencesFragment : BasePreferencesFragment() {

    override val title: String
        get() = requireContext().getString(R.string.str_setting)
    override val themeResId: Int
        get() = R.style.Theme_MH_Ark_Settings

    private val privacyKey: Lazy<String> = lazy {
        requireContext().getString(R.string.preference_privacy)
    }

    private val otherKey: Lazy<String> = lazy {
        requireContext().getString(R.string.preference_other)
    }


    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        val key = preference.key
        if (key!= null && key == privacyKey.value) {
            val activity = requireActivity()
            // == true treats a null agreement state as not agreed, so the dialog is shown.
            val agree = AppUtils.privacyState().isAgreed.value == true

            if (agree) {
                // Any exception from startActivity is swallowed, for example when no app can
                // handle the view intent; the click still counts as handled.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy"))
                    activity.startActivity(intent)
                } catch (e: Exception) {
                }

                return true
            }

            AppUtils.showPrivacyDialog(activity)

            return true
        }

        return super.onPreferenceTreeClick(preference)
    }


    override suspend fun setupObservers() {
        // Observers use the fragment as lifecycle owner. A missing preference leaves its summary
        // untouched.
        AppUtils.privacyState().isAgreed.observe(this) {
            val unreadTag = findPreference<Preference>(privacyKey.value)

            // Null and false both map to the unchecked text.
            unreadTag?.summary = if (it == true) {
                requireContext().getString(R.string.checked)
            } else {
                requireContext().getString(R.string.un_checked)
            }
        }


        AppUtils.privacyState().isOtherAgreed.observe(this) {
            val privacyTag = findPreference<Preference>(otherKey.value)

            privacyTag?.summary = if (it == true) {
                requireContext().getString(R.string.checked)
            } else {
                requireContext().getString(R.string.un_checked)
            }
        }
    }


}
