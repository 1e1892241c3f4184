package unnamed

import android.view.View
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.zenrevo.mh_ark.R

/**
 * The fingerprint lock of hidden tabs (androidx.biometric; the reader is the device's).
 */
object NavUtils {

    private const val AUTHENTICATORS = BiometricManager.Authenticators.BIOMETRIC_WEAK

    /**
     * Why the fingerprint cannot guard a tab on this device (no reader, none enrolled, ...), or
     * null when it can.
     */
    @JvmStatic
    fun getPassword(activity: FragmentActivity): String? {
        return when (BiometricManager.from(activity).canAuthenticate(AUTHENTICATORS)) {
            BiometricManager.BIOMETRIC_SUCCESS -> null
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> activity.getString(R.string.fingerprint_none_enrolled)
            else -> activity.getString(R.string.fingerprint_unavailable)
        }
    }

    /**
     * Asks for a fingerprint ([title] and [subtitle] default to the fingerprint prompt's) and
     * runs [onSuccess] once it is recognised; an error is shown in a snackbar on [view].
     */
    @JvmStatic
    fun showPasswordSetup(activity: FragmentActivity, view: View, title: String?, subtitle: String?, onSuccess: () -> Unit) {
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                onSuccess()
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                // Cancelling is no error worth showing.
                if (errorCode != BiometricPrompt.ERROR_USER_CANCELED && errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                    Snackbar.make(view, errString, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
        val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback)
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title ?: activity.getString(R.string.fingerprint))
            .setSubtitle(subtitle ?: activity.getString(R.string.fingerprint_prompt))
            .setNegativeButtonText(activity.getString(R.string.dialog_negative))
            .setAllowedAuthenticators(AUTHENTICATORS)
            .build()
        prompt.authenticate(info)
    }
}
