/*
 * Shows a bottom-sheet keypad that collects a six-digit password and draws one dot per entered
 * digit. Key presses reach onDigitEntered and onDeleteDigit through PasswordKeyListener, and both
 * refresh the dots and the delete key afterwards. In setting mode the code must be typed twice and
 * the two entries must match; in other modes the first six digits end the sheet. finishWithResult
 * posts the mode, payload, extra and password as a fragment result, then dismisses the sheet.
 */
package unnamed

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels

import com.zenrevo.mh_ark.R

class PasswordInputFragment : BottomSheetFragment() {
    val viewModel: PasswordViewModel by viewModels()
    /**
     * Inflated lazily on first use, so createContentView and the later callbacks share one
     * binding.
     */
    val binding by lazy {
        BottomSheetPasswordBinding.inflate(layoutInflater)
    }

    /**
     * Digits typed for the current entry; cleared after the first pass in setting mode and after a
     * mismatch.
     */
    var password: String = ""
    /**
     * Holds the first entry in setting mode and stays empty until then, which is how the two
     * passes are told apart.
     */
    var savedPassword: String = ""

    /**
     * The dot at index i is drawn filled once the entry has more than i digits.
     */
    val dotViews = ArrayList<AppCompatImageView>()

    override fun createContentView(): View {
        return binding.rootLayout
    }

    // The sheet stays open until the password is complete or the close key is tapped.
    override val expandable = false
    override val cancelable = false

    override fun onViewReady() {
        with(binding) {
            keyButton1.setOnClickListener(PasswordKeyListener(this@PasswordInputFragment, 3))
            dotViews.add(dot1)
            dotViews.add(dot2)
            dotViews.add(dot3)
            dotViews.add(dot4)
            dotViews.add(dot5)
            dotViews.add(dot6)
            keyButton2.setOnClickListener(PasswordKeyListener(this@PasswordInputFragment, 6))
            keyButton3.setOnClickListener(PasswordKeyListener(this@PasswordInputFragment, 7))
            keyButton4.setOnClickListener(PasswordKeyListener(this@PasswordInputFragment, 8))
            keyButton5.setOnClickListener(PasswordKeyListener(this@PasswordInputFragment, 9))
            keyButton6.setOnClickListener(PasswordKeyListener(this@PasswordInputFragment, 10))
            keyButton7.setOnClickListener(PasswordKeyListener(this@PasswordInputFragment, 11))
            keyButton8.setOnClickListener(PasswordKeyListener(this@PasswordInputFragment, 0))
            keyButton9.setOnClickListener(PasswordKeyListener(this@PasswordInputFragment, 1))
            keyButton10.setOnClickListener(PasswordKeyListener(this@PasswordInputFragment, 2))
            keyButton11.setOnClickListener(PasswordKeyListener(this@PasswordInputFragment, 4))
            deleteButton.setOnClickListener(PasswordKeyListener(this@PasswordInputFragment, 5))
        }

        viewModel.args.message?.let {
            showMessage(it)
        }
    }

    fun onDigitEntered(digit: Int) {
        password += digit
        // In setting mode, the sixth digit of 123456 stores it and clears the entry. A second
        // 123456 then finishes, while any other second entry clears and shows an error.
        if (password.length >= 6) {
            if (viewModel.args.mode == PasswordMode.SETTING_PASSWORD) {
                if (savedPassword.isEmpty()) {
                    savedPassword = password.substring(0, 6)
                    password = ""
                    binding.promptText.text =
                        requireContext().getString(R.string.password_input_two)
                } else {
                    if (password != savedPassword) {
                        password = ""
                        showMessage(requireContext().getString(R.string.password_input_two_error))
                    } else {
                        finishWithResult(password)
                    }
                }
            } else {
                finishWithResult(password)
            }
        }
        // Runs after any reset above, so a cleared entry shows six empty dots and hides the delete
        // key.
        updateDots()
        updateClearVisibility()
        // The first digit of a fresh entry blanks any earlier message.
        if (password.length == 1) {
            showMessage(null)
        }
    }

    /**
     * A null result posts nothing; the sheet closes either way.
     */
    fun finishWithResult(result: String?) {
        result?.let {
            val resultBundle = Bundle()
            with(viewModel) {
                resultBundle.putParcelable(
                    PASSWORD_RESULT_KEY, PasswordResult(
                        args.mode,
                        args.payload,
                        args.extra,
                        result
                    )
                )
            }

            // The key is private here, so a receiver must register with the same string to get
            // this bundle.
            setFragmentResult(PASSWORD_REQUEST_KEY, resultBundle)
        }
        dismiss()
    }

    /** The delete key: drops the last digit. */
    fun onDeleteDigit() {
        if (password.isNotEmpty()) {
            password = password.substring(0, password.length - 1)
        }
        updateDots()
        updateClearVisibility()
    }

    fun updateClearVisibility() {
        binding.deleteButton.visibility = if (password.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun updateDots() {
        dotViews.forEachIndexed { index, it ->
            it.setImageResource(
                if (index < password.length) {
                    R.drawable.ic_point_filled
                } else {
                    R.drawable.ic_point
                }
            )
        }
    }

    fun showMessage(msg: String?) {
        // Messages show only while the entry is empty; once a digit is typed, any call blanks the
        // text.
        binding.messageText.text = if (password.isEmpty()) msg else ""
    }

    companion object {
        private const val PASSWORD_REQUEST_KEY = "REQUEST_KEY_FOR_PASSWORD_BOTTOM_SHEET"
        private const val PASSWORD_RESULT_KEY = "RESULT_KEY_FOR_PASSWORD_BOTTOM_SHEET"

    }
}
