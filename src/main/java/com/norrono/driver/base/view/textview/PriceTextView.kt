package com.norrono.driver.base.view.textview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * A text view that shows a price: the currency symbol followed by the amount with two decimals.
 */
class PriceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Shows [amount] after [symbol], e.g. "€ 42.50". */
    fun setPrice(symbol: String, amount: Float) {
        text = String.format(Locale.getDefault(), "%s %.2f", symbol, amount)
    }
}
