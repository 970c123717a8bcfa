package com.norrono.driver.base.view.textview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/** A price: the currency symbol, then the amount with two decimals (e.g. "€ 25.50"). */
class PriceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setPrice(currencySymbol: String, price: Float) {
        text = String.format(Locale.getDefault(), "%s %.2f", currencySymbol, price)
    }
}
