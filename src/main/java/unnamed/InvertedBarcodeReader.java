/*
 * Reads barcodes drawn light on dark by inverting the luminance source before it is binarized,
 * then lets the inherited decoder run the wrapped reader on the result.
 */
package unnamed;

import com.journeyapps.barcodescanner.Decoder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.common.HybridBinarizer;

public class InvertedBarcodeReader extends Decoder {
    public InvertedBarcodeReader(Reader reader) {
        super(reader);
    }

    @Override
    protected BinaryBitmap toBitmap(LuminanceSource source) {
        source = source.invert();

        return new BinaryBitmap(new HybridBinarizer(source));
    }
}
