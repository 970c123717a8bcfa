/*
 * Small numeric helpers: currency formatting with the default locale's number format, rounding to
 * a given number of decimal places, and converting density-independent pixels to pixels.
 */
package unnamed;

import kotlin.math.MathKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public final class MoneyFormatKt {
    /**
     * A blank currency code falls back to the default locale's currency. A non-blank code must be
     * one Currency.getInstance accepts, otherwise it throws.
     */
    public static final String formatCurrency(float f, String str, int maximumFractionDigits) {
        Intrinsics.checkNotNullParameter(str, "currency");
        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
        Intrinsics.checkNotNullExpressionValue(currencyInstance, "getCurrencyInstance()");
        NumberFormat numberFormat = currencyInstance;
        numberFormat.setCurrency(StringsKt.isBlank(str) ? Currency.getInstance(Locale.getDefault()) : Currency.getInstance(str));
        // Set after the currency, which on Android resets the fraction digits to its default.
        numberFormat.setMaximumFractionDigits(maximumFractionDigits);
        String format = numberFormat.format(Float.valueOf(f));
        Intrinsics.checkNotNullExpressionValue(format, "format1.format(this)");

        return format;
    }

    /**
     * Scales by 10^i, rounds to a long, then scales back. For example, roundTo(3.14159, 2) gives
     * 314.159, which rounds to 314, giving 3.14. roundToLong rounds halves toward positive
     * infinity and throws on NaN.
     */
    public static final double roundTo(double d, int i) {
        double pow = Math.pow(10.0d, (double) i);

        return ((double) MathKt.roundToLong(d * pow)) / pow;
    }

    public static final float dpToPx(float dp, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // 160 dpi is Android's baseline density. For example, on a 480 dpi screen the factor is 3,
        // so 8dp becomes 24px.
        return dp * (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f);
    }
}
