package com.norrono.driver.base.view.phonenumber

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import unnamed.StringPairCallback
import unnamed.afterTextChanged

/**
 * Phone number input: the country prefix (e.g. +49) and the number, side by side. The number
 * field shows the error set by setPhoneNumberError; change listeners get prefix and number after
 * every edit of either.
 */
class PhoneNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val prefixInput = EditText(context)
    private val numberInput = EditText(context)
    private val changeListeners = mutableListOf<StringPairCallback>()

    init {
        orientation = HORIZONTAL
        prefixInput.inputType = InputType.TYPE_CLASS_PHONE
        prefixInput.setEms(4)
        numberInput.inputType = InputType.TYPE_CLASS_PHONE
        addView(prefixInput, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(numberInput, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        prefixInput.afterTextChanged { notifyChanged() }
        numberInput.afterTextChanged {
            numberInput.error = null
            notifyChanged()
        }
    }

    private fun notifyChanged() {
        changeListeners.forEach { it.onResult(getPhonePrefix(), getPhoneNumber()) }
    }

    /** The prefix as typed, without spaces. */
    fun getPhonePrefix(): String = prefixInput.text.toString().filterNot { it.isWhitespace() }

    /** The number as typed, without spaces. */
    fun getPhoneNumber(): String = numberInput.text.toString().filterNot { it.isWhitespace() }

    fun setPhonePrefix(prefix: String) {
        prefixInput.setText(prefix)
    }

    fun setPhoneNumber(number: String) {
        numberInput.setText(number)
    }

    /** Shows the string [messageResId] as the number field's error (until the number changes). */
    fun setPhoneNumberError(messageResId: Int) {
        numberInput.error = context.getString(messageResId)
        numberInput.requestFocus()
    }

    fun addChangeListener(listener: StringPairCallback) {
        changeListeners.add(listener)
    }
}
