/*
 * Adds an EditText extension that forwards the text after every edit; the JvmName lets Java call
 * it as TextInputExtensions.onTextChanged(editText, block).
 */
@file:JvmName("TextInputExtensions")

package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Calls [block] with the field's text after every change. */
fun EditText.onTextChanged(block: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // A null Editable gives the block an empty string, so it never sees null.
            block(s?.toString() ?: "")
        }
    })
}
