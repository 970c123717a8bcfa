/*
 * Contract for a bitmap pool whose keys come from two ints and a Bitmap.Config, offering put, get,
 * removeLast and size queries.
 */
package unnamed;

import android.graphics.Bitmap;

interface BitmapPool2 {
    String buildKey(int i, int i2, Bitmap.Config config);

    String describe(Bitmap bitmap);

    Bitmap get(int i, int i2, Bitmap.Config config);

    int getSizeInBytes(Bitmap bitmap);

    void put(Bitmap bitmap);

    Bitmap removeLast();
}
