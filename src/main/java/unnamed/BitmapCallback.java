/*
 * Callback receiving a weakly held loaded bitmap and a releasable result.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

public interface BitmapCallback {
   void onBitmapLoaded(WeakReference<Bitmap> weakReference);

   void onLoadResult(Releasable release);
}
