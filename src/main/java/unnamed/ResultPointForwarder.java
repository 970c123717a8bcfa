package unnamed;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Forwards the calls of {@link ResultPointCallback} to a {@link BarcodeReaderBase}.
 */
public class ResultPointForwarder implements ResultPointCallback {

    private BarcodeReaderBase callback;

    @Override
    public void foundPossibleResultPoint(ResultPoint resultPoint) {
        // The field is read once into a local, so a concurrent setCallback(null) cannot null it
        // between the check and the call.
        BarcodeReaderBase callback = this.callback;
        if (callback != null) {
            callback.foundPossibleResultPoint(resultPoint);
        }
    }

    public void setCallback(BarcodeReaderBase callback) {
        this.callback = callback;
    }
}
