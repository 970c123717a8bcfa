/*
 * Passes each possible result point from ZXing to the Decoder set last; points are dropped while
 * none is set.
 */
package unnamed;

import com.journeyapps.barcodescanner.Decoder;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Forwards the calls of {@link ResultPointCallback} to a {@link Decoder}.
 */
public class ResultPointForwarder implements ResultPointCallback {

    private Decoder callback;

    @Override
    public void foundPossibleResultPoint(ResultPoint resultPoint) {
        // The field is read once so the null check and the call use the same Decoder.
        Decoder callback = this.callback;
        if (callback != null) {
            callback.foundPossibleResultPoint(resultPoint);
        }
    }

    public void setCallback(Decoder callback) {
        this.callback = callback;
    }
}
