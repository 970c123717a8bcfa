/*
 * Decodes an ImageDecoder source to a Bitmap for a requested width i and height i2, passing both
 * and the decode options to the platform decoder through BitmapDecodeOptions. The result is
 * wrapped in a PooledBitmapResource tied to this decoder's own pool.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class BitmapImageDecoder implements SourceDecoder<ImageDecoder.Source, Bitmap> {
    private final BitmapRecycler bitmapPool = new ArrayBitmapPool();

    @Override
    public DecodedResource<Bitmap> decode(ImageDecoder.Source source, int i, int i2, DecodeOptions options) throws IOException {
        Bitmap decodeBitmap = ImageDecoder.decodeBitmap(source, new BitmapDecodeOptions(i, i2, options));
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            new StringBuilder().append("Decoded [").append(decodeBitmap.getWidth()).append("x").append(decodeBitmap.getHeight()).append("] for [").append(i).append("x").append(i2).append("]");
        }
        return new PooledBitmapResource(decodeBitmap, this.bitmapPool);
    }

    @Override
    public boolean handles(ImageDecoder.Source source, DecodeOptions options) throws IOException {
        // Every source and option set is accepted, so no format check happens before decode is
        // called.
        return true;
    }
}
