package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * The six digits PasswordInputFragment collected ([password]), with the request's [mode],
 * [payload] and [extra]; sent under REQUEST_KEY_FOR_PASSWORD_BOTTOM_SHEET
 * (RESULT_KEY_FOR_PASSWORD_BOTTOM_SHEET).
 */
@Parcelize
data class PasswordResult(
    val mode: PasswordMode,
    val payload: @RawValue Any?,
    val extra: @RawValue Any?,
    val password: String,
) : Parcelable
