/*
 * Builds one spannable text from a list of strings and shows it, with each string as its own
 * bulleted paragraph.
 */
package com.norrono.driver.base.view.textview

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that shows a list of lines, each as a bulleted paragraph.
 */
class BulletTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setBulletText(lines: List<String>) {
        val text = SpannableStringBuilder()
        // 8 dp converted to pixels for the gap between bullet and text; on a screen of density 2.0
        // this gives 16 px.
        val gap = (8 * resources.displayMetrics.density).toInt()
        lines.forEachIndexed { index, line ->
            val start = text.length
            text.append(line)
            if (index < lines.size - 1) text.append("\n")
            // The span covers the line and its trailing newline, so each bullet span covers
            // exactly one whole paragraph; the last line has no newline, so its span ends at the
            // end of the text.
            text.setSpan(BulletSpan(gap), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(text)
    }
}
