package com.norrono.driver.base.view.phonenumber

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.io.BufferedReader
import java.io.InputStreamReader
import unnamed.AppEventBus
import unnamed.CountryCodeParser
import unnamed.PhonePrefixSelectedEvent
import unnamed.StringPairCallback
import unnamed.afterTextChanged

/**
 * Phone number input: the country prefix (e.g. +49) and the number, side by side. The number
 * field shows the error set by setPhoneNumberError; change listeners get prefix and number after
 * every edit of either. The picker (the arrow after the number) lists the countries (assets/countries.dat):
 * a picked country sets its prefix and is posted as PhonePrefixSelectedEvent.
 */
class PhoneNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val prefixPicker = TextView(context)
    private val prefixInput = EditText(context)
    private val numberInput = EditText(context)
    private val changeListeners = mutableListOf<StringPairCallback>()

    init {
        orientation = HORIZONTAL
        prefixPicker.text = "\u25BE"
        prefixPicker.textSize = 20f
        prefixPicker.setPadding(8, 8, 8, 8)
        prefixPicker.setOnClickListener { showPrefixPicker() }
        prefixInput.inputType = InputType.TYPE_CLASS_PHONE
        prefixInput.setEms(4)
        numberInput.inputType = InputType.TYPE_CLASS_PHONE
        addView(prefixInput, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(numberInput, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(prefixPicker, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        prefixInput.afterTextChanged { notifyChanged() }
        numberInput.afterTextChanged {
            numberInput.error = null
            notifyChanged()
        }
    }

    private fun showPrefixPicker() {
        val reader = BufferedReader(InputStreamReader(context.assets.open("countries.dat"), "UTF-8"))
        val countries = CountryCodeParser.INSTANCE.readCountryCodes(reader)
        AlertDialog.Builder(context)
            .setItems(countries.map { "${it.name} (${it.phonePrefix})" }.toTypedArray()) { _, which ->
                val country = countries[which]
                setPhonePrefix(country.phonePrefix)
                setCountryName(country.name)
                AppEventBus.post(PhonePrefixSelectedEvent(country))
            }
            .show()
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

    /** Names the prefix's country (for the picker and screen readers). */
    fun setCountryName(name: String) {
        prefixPicker.contentDescription = name
        prefixInput.contentDescription = name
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
