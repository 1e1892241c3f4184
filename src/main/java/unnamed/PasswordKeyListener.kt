package unnamed

import android.view.View

/**
 * The keys of PasswordInputFragment's keypad. [kind] picks the key: 6, 7, 8, 9, 10, 11, 0, 1, 2
 * and 4 type the digits 0 to 9, 5 deletes the last digit and 3 closes the sheet.
 */
class PasswordKeyListener(private val fragment: PasswordInputFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            3 -> fragment.dismiss()
            5 -> fragment.onDeleteDigit()
            else -> fragment.onDigitEntered(DIGITS.indexOf(kind))
        }
    }

    companion object {
        /** DIGITS[d] is the kind that types the digit d. */
        private val DIGITS = intArrayOf(6, 7, 8, 9, 10, 11, 0, 1, 2, 4)
    }
}
