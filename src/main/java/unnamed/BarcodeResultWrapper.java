/*
 * Wraps a ZXing Result together with the camera SourceData it came from. Exposes the result's
 * format, metadata, raw bytes and text, and renders the source frame as a Bitmap.
 */
package unnamed;

import com.journeyapps.barcodescanner.SourceData;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BarcodeResultWrapper {
   private final int scaleFactor;
   protected SourceData converter;
   protected Result result;

   public BarcodeResultWrapper(Result result, SourceData converter) {
      this.scaleFactor = 2;
      this.result = result;
      this.converter = converter;
   }

   /**
    * Maps each point through converter.translateResultPoint in order, returning a new list of the
    * same size and leaving the input list untouched.
    */
   public static List<ResultPoint> transformPoints(List<ResultPoint> points, SourceData converter) {
      List<ResultPoint> transformed = new ArrayList<>(points.size());
      for (ResultPoint point : points) {
         transformed.add(converter.translateResultPoint(point));
      }

      return transformed;
   }

   public BarcodeFormat getFormat() {
      return this.result.getBarcodeFormat();
   }

   public Map<ResultMetadataType, Object> getMetadata() {
      return this.result.getResultMetadata();
   }

   public byte[] getRawBytes() {
      return this.result.getRawBytes();
   }

   public Bitmap toBitmap() {
      // Converts the whole frame, with no crop rectangle, at scale factor 2.
      return this.converter.getBitmap(null, 2);
   }

   @Override
   public String toString() {
      // The decoded text is what callers get when printing the wrapper.
      return this.result.getText();
   }
}
