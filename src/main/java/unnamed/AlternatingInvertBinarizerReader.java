/*
 * A barcode Decoder that switches between an inverted and the original luminance source on
 * successive decode attempts, so codes of either polarity can be found.
 */
package unnamed;

import com.journeyapps.barcodescanner.Decoder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.common.HybridBinarizer;

public class AlternatingInvertBinarizerReader extends Decoder{

    private boolean invertNext = true;

    public AlternatingInvertBinarizerReader(Reader reader) {
        super(reader);
    }

    @Override
    protected BinaryBitmap toBitmap(LuminanceSource source) {
        // The flag starts true, so calls 1, 3 and 5 on an instance see the inverted source and
        // calls 2 and 4 the original one.
        if (invertNext) {
            invertNext = false;
            return new BinaryBitmap(new HybridBinarizer(source.invert()));
        } else {
            invertNext = true;
            return new BinaryBitmap(new HybridBinarizer(source));
        }
    }
}
