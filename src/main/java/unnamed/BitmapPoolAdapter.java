/*
 * Supplies the GIF decoder with bitmaps and scratch arrays from Glide's pools, so buffers can be
 * reused across frames. Bitmaps always come from and go back to the bitmap pool. Arrays use the
 * array pool when one was given; otherwise fresh arrays are made and releases are dropped.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.gifdecoder.GifDecoder;

import android.graphics.Bitmap;

public final class BitmapPoolAdapter implements GifDecoder.BitmapProvider {
  private final BitmapPool bitmapPool;
  private final ArrayPool arrayPool;

  public BitmapPoolAdapter( BitmapPool bitmapPool, ArrayPool arrayPool ) {
    this.bitmapPool = bitmapPool;
    this.arrayPool = arrayPool;
  }

  @Override
  public int[] obtainIntArray(int i) {
    // Without an array pool, each call allocates a new array of length i and nothing is kept for
    // reuse.
    if (arrayPool == null) {
      return new int[i];
    }
    return arrayPool.get(i, int[].class);
  }

  @Override
  public void release(byte[] bArr) {
    if (arrayPool == null) {
      return;
    }
    arrayPool.put(bArr);
  }

  @Override
  public byte[] obtainByteArray(int i) {
    if (arrayPool == null) {
      return new byte[i];
    }
    return arrayPool.get(i, byte[].class);
  }

  @Override
  public void release(int[] iArr) {
    if (arrayPool == null) {
      return;
    }
    arrayPool.put(iArr);
  }

  @Override
  public Bitmap obtain(int i, int i2, Bitmap.Config config) {
    // getDirty hands back a pooled bitmap without erasing it, so the decoder must draw every pixel
    // itself.
    return bitmapPool.getDirty(i, i2, config);
  }

  @Override
  public void release(Bitmap bitmap) {
    bitmapPool.put(bitmap);
  }
}
