/*
 * Gives the password sheet a single request value that is read once, when the view model is
 * created.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** PasswordInputFragment's request, from its "request_bean" argument. */
class PasswordViewModel(state: SavedStateHandle) : ViewModel() {
    /**
     * Without a "request_bean" argument, it falls back to a password check with no payload, extra
     * or message.
     */
    val args: PasswordRequest =
        state.get<PasswordRequest>("request_bean") ?: PasswordRequest(PasswordMode.CHECK_PASSWORD, null, null, null)
}
