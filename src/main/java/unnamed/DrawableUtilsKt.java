/*
 * Two drawable helpers: one renders a drawable rotated into a new bitmap-backed drawable, the
 * other tints a drawable in place from a color resource.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableUtilsKt
{
    /**
     * Draws at intrinsic size on a canvas rotated about its center, so the bitmap keeps the
     * original width and height and corners turned past the edges are clipped, as at 45 degrees.
     * The drawable's bounds change as a side effect, and a drawable without an intrinsic size
     * makes createBitmap throw.
     */
    public static final Drawable rotateDrawable(final Drawable drawable, final Resources resources, final int degrees) {
        Intrinsics.checkNotNullParameter((Object)drawable, "<this>");
        Intrinsics.checkNotNullParameter((Object)resources, "resources");
        final int intrinsicWidth = drawable.getIntrinsicWidth();
        final int intrinsicHeight = drawable.getIntrinsicHeight();
        final Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.save();
        canvas.rotate((float)degrees, intrinsicWidth / 2.0f, intrinsicHeight / 2.0f);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        canvas.restore();
        return new BitmapDrawable(resources, bitmap);
    }
    
    /**
     * SRC_ATOP keeps the drawable's alpha and replaces its color; the same instance is changed and
     * returned.
     */
    public static final Drawable tintDrawable(final Drawable drawable, final Context context, final int colorRes) {
        Intrinsics.checkNotNullParameter((Object)drawable, "<this>");
        Intrinsics.checkNotNullParameter((Object)context, "context");
        drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_ATOP));
        return drawable;
    }
}
