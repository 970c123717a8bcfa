/*
 * Collects a one-time code through a horizontal row of single-character EditText boxes. The box
 * count, margin and hint come from XML attributes, and the boxes are built in init. A focus
 * listener tracks which box is current. The text watcher moves focus right once that box holds one
 * character and calls the OTP listener when the joined text reaches full length. Backspace
 * handling in dispatchKeyEvent walks focus back, and setOTP fills every box from code.
 */
package com.norrono.driver.base.view

import android.content.Context
import android.os.Build
import android.text.InputFilter
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import unnamed.Layouts
import unnamed.OtpInputFilter
import unnamed.Styleables
import unnamed.afterTextChanged

/**
 * Edit Text View for user's One Time Password input
 */
class OtpView
constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    // Kept in layout order, so list index i holds the box with id i + 1.
    private val editTexts: MutableList<EditText>
    // Set to the first box at the end of createEditTexts and then to whichever box gains focus;
    // dispatchKeyEvent and the text watcher both act on it.
    private lateinit var currentEditText: EditText
    private var otpListener: ((String) -> Unit)? = null
    private var otpLength = 4
    private var boxMargin = 20
    private var hint = ""

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        orientation = HORIZONTAL
        if (attrs != null) {
            val t =
                context.obtainStyledAttributes(
                    attrs, Styleables.OtpView, 0, 0
                )
            // Must be at least 1: with 0, no boxes are created and editTexts.first() throws.
            otpLength = t.getInt(
                Styleables.OtpView_length,
                4
            )
            boxMargin = t.getDimensionPixelSize(
                Styleables.OtpView_boxMargin,
                20
            )
            // The hint is read as an integer and its decimal text becomes every box's hint; -1
            // means the attribute is absent and the default is kept.
            val hintRes: Int = t.getInteger(
                Styleables.OtpView_hint,
                -1
            )
            if (hintRes != -1) {
                hint = hintRes.toString()
            }
            t.recycle()
        }
        // Touches on the row are always consumed and send focus to the first empty box.
        setOnTouchListener { _, _ ->
            focusNextEmptyBox()
            true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusable = View.FOCUSABLE
        }
        isFocusableInTouchMode = true
        isClickable = true
        editTexts = ArrayList(otpLength)
        createEditTexts(context)
    }

    private fun clearInputs() {
        editTexts.forEach {
            it.setText("")
        }
    }

    // For boxes "1", "", "3", "" the second box gets focus; when all are filled the last box does.
    private fun focusNextEmptyBox() {
        editTexts.forEach {
            if (it.text.isEmpty()) {
                it.requestFocus()
                showKeyboard(it)
                return
            }
        }

        val lastBox = editTexts.last()
        lastBox.requestFocus()
        showKeyboard(lastBox)
    }

    private fun createEditTexts(context: Context) {
        val editTextWidth = 60
        // One params object is mutated on each pass, but each box receives its own copy, so it
        // keeps the margin set on that pass.
        val editTextParam = LayoutParams(
            editTextWidth,
            LayoutParams.MATCH_PARENT,
            1.0f
        )
        val li = LayoutInflater.from(context)
        for (i in 1..otpLength) {
            val editText =
                li.inflate(Layouts.otpEditText, this, false) as EditText
            // avoid auto fill
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                editText.importantForAutofill =
                    View.IMPORTANT_FOR_AUTOFILL_NO
            }
            // Only the last box has no right margin; every other box is spaced by boxMargin.
            if (i == otpLength) {
                //remove margin from last editText
                editTextParam.setMargins(0, 0, 0, 0)
            } else {
                editTextParam.setMargins(0, 0, boxMargin, 0)
            }
            // Ids run 1..otpLength. Auto-advance moves by focusSearch right, so it relies on this
            // layout order.
            editText.id = i
            editText.hint = hint
            editText.layoutParams = LayoutParams(editTextParam)
            // Replaces any filters the inflated layout set on the box.
            editText.filters = arrayOf<InputFilter>(OtpInputFilter(editText))
            editText.setPadding(0, 0, 0, 80)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                editText.focusable = View.FOCUSABLE
            }
            editText.isFocusableInTouchMode = true
            editText.isClickable = true
            setFocusListener(editText)
            setTextChangeListener(editText)
            addView(editText, i - 1)
            editTexts.add(editText)
        }
        currentEditText = editTexts.first()
        currentEditText.requestFocus()
    }

    private fun showKeyboard(viewToFocus: View?) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // 1 is InputMethodManager.SHOW_IMPLICIT; a null view falls back to the current box.
        inputMethodManager.showSoftInput(
            viewToFocus
                ?: currentEditText, 1
        )
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_DEL) {
            // Only perform backspace action on key down, or you're going to perform two
            if (event.action == KeyEvent.ACTION_DOWN) {
                // For boxes "5", "" with focus on the second, DEL clears the first box and focuses
                // it; on the first box there is no previous box, so only the default handling
                // runs.
                if (currentEditText.text.isEmpty()) {
                    val nextFocus =
                        editTexts.getOrNull(editTexts.indexOf(currentEditText) - 1)
                                ?: return super.dispatchKeyEvent(event)
                    nextFocus.setText("")
                    nextFocus.requestFocus()
                } else {
                    currentEditText.setText("")
                }
            }
        }
        // The key event always reaches the default handling as well, whether or not a box was
        // cleared here.
        return super.dispatchKeyEvent(event)
    }

    // A null or blank code only clears the boxes; a three-character code on a four-box view clears
    // them and then throws.
    fun setOTP(otp: String?) {
        clearInputs()
        // throw exception if not the same length as OTP Edit Text
        if (otp != null && !(otp.isBlank())) {
            if (otp.length != otpLength) {
                throw IllegalArgumentException(
                    "Otp Size is different from the OtpView size"
                )
            }
            // Each setText runs the text watcher, so a set listener fires once the last box is
            // filled.
            editTexts.forEachIndexed { index, editText ->
                editText.setText(otp[index].toString())
            }
            currentEditText = editTexts[otpLength - 1]
            currentEditText.requestFocus()
        }
    }

    private fun setFocusListener(editText: EditText) {
        editText.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // The cursor goes to the end of the text so the box's content can be deleted from
                // there.
                currentEditText = v as EditText
                (v as EditText).setSelection(v.text.length)
            }
        }
    }

    private fun setTextChangeListener(currentEditText: EditText) {
        // The watcher checks the field, meaning the focused box, and not the box it is attached
        // to, whose parameter shadows that field.
        currentEditText.afterTextChanged { _ ->
            if (this@OtpView.currentEditText != editTexts.last()) {
                // Typing into box 2 of 4 moves focus to box 3; a box on the last position never
                // advances.
                if (this@OtpView.currentEditText.text.length == 1) {
                    this@OtpView.currentEditText.focusSearch(FOCUS_RIGHT)?.requestFocus()
                }
            }
            // Fires on every change while all boxes are full, so editing a full code calls the
            // listener again.
            if (otpListener != null && getOTP().length == otpLength) {
                otpListener?.invoke(getOTP())
            }
        }
    }

    fun getOTP(): String {
        return buildOtp()
    }

    fun clearOtpListener() {
        otpListener = null
    }

    fun setOtpListener(listener: (String) -> Unit) {
        otpListener = listener
    }

    private fun buildOtp(): String {
        val sb = StringBuilder()
        for (editText in editTexts) {
            // Empty boxes add nothing, so boxes "1", "", "3", "4" give "134", which is shorter
            // than otpLength.
            sb.append(editText.text)
        }
        return sb.toString()
    }

    companion object
}
