package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmaps always go through the bitmap store. Arrays come from the array pool when one is given;
 * otherwise new arrays are allocated and releases are dropped.
 */
public final class BitmapPoolAdapter implements FrameDecoder.BufferProvider {
  private final BitmapStore bitmapPool;
  private final ArrayBufferPool arrayPool;

  public BitmapPoolAdapter( BitmapStore bitmapPool, ArrayBufferPool arrayPool ) {
    this.bitmapPool = bitmapPool;
    this.arrayPool = arrayPool;
  }

  @Override
  public int[] obtainIntArray(int i) {
    if (arrayPool == null) {
      return new int[i];
    }
    return arrayPool.obtain(i, int[].class);
  }

  @Override
  public void releaseByteArray(byte[] bArr) {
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
    return arrayPool.obtain(i, byte[].class);
  }

  @Override
  public void releaseIntArray(int[] iArr) {
    if (arrayPool == null) {
      return;
    }
    arrayPool.put(iArr);
  }

  @Override
  public Bitmap obtainBitmap(int i, int i2, Bitmap.Config config) {
    return bitmapPool.obtain(i, i2, config);
  }

  @Override
  public void releaseBitmap(Bitmap bitmap) {
    bitmapPool.recycle(bitmap);
  }
}
