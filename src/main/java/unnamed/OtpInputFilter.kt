package unnamed

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText

/**
 * Input filter of one OTP box: it takes digits only and keeps one digit in the box. A digit typed
 * into a box that already holds one replaces it.
 */
class OtpInputFilter(private val editText: EditText) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val digits = source.subSequence(start, end).filter { it.isDigit() }
        // A deletion (or text without digits) leaves nothing to add.
        if (digits.isEmpty()) return if (end > start) "" else null
        val digit = digits.last().toString()
        val kept = dest.length - (dend - dstart)
        if (kept == 0) return digit
        // The box is full: the new digit takes the old one's place.
        editText.post {
            editText.setText(digit)
            editText.setSelection(editText.text.length)
        }
        return ""
    }
}
