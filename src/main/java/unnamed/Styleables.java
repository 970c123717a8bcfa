/*
 * Re-exports the OtpView attribute array; the index constants after it read a TypedArray obtained
 * with that array.
 */
package unnamed;

import com.norrono.driver.R;

public final class Styleables {
    public static final int[] OtpView = R.styleable.OtpView;
    public static final int OtpView_length = R.styleable.OtpView_length;
    public static final int OtpView_boxMargin = R.styleable.OtpView_boxMargin;
    public static final int OtpView_hint = R.styleable.OtpView_hint;
}
