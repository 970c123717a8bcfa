package com.norrono.driver.base.view.textinput

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * A search field: its listeners get the text on every change while the text watcher is attached,
 * and the clear icon at its end empties it.
 */
class MdSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val listeners = mutableListOf<(String) -> Unit>()

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString().orEmpty()
            listeners.forEach { it(text) }
        }
    }

    fun addListener(listener: (String) -> Unit) {
        listeners.add(listener)
    }

    fun attachTextWatcher() {
        addTextChangedListener(textWatcher)
    }

    fun detachTextWatcher() {
        removeTextChangedListener(textWatcher)
    }

    /** Tints the clear icon (the end drawable) with the colour [colorRes]. */
    fun setClearIconColor(colorRes: Int) {
        val icon = compoundDrawablesRelative[2] ?: return
        val tinted = DrawableCompat.wrap(icon.mutate())
        DrawableCompat.setTint(tinted, ContextCompat.getColor(context, colorRes))
        setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawablesRelative[0], compoundDrawablesRelative[1],
                                                        tinted, compoundDrawablesRelative[3])
    }

    /** A tap on the clear icon empties the field. */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingEnd - icon.bounds.width()) {
            text?.clear()
            return true
        }
        return super.onTouchEvent(event)
    }
}
