package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * PasswordInputFragment's argument ("request_bean"): the [mode], what the password is for
 * ([payload], e.g. the tab's settings) and [extra], both handed back in the PasswordResult, and
 * a [message] shown before any digit is typed.
 */
@Parcelize
data class PasswordRequest(
    val mode: PasswordMode,
    val payload: @RawValue Any?,
    val extra: @RawValue Any?,
    val message: String?,
) : Parcelable
