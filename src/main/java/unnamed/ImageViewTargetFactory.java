package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewTargetFactory {
    @SuppressWarnings("unchecked")
    public <Z> TypedViewTarget<ImageView, Z> buildTarget(
            ImageView view, Class<Z> clazz) {
        // Bitmap must match exactly, but any Drawable subclass gets the drawable target. Every
        // other class throws.
        if (Bitmap.class.equals(clazz)) {
            return (TypedViewTarget<ImageView, Z>) new BitmapImageTarget(view);
        } else if (Drawable.class.isAssignableFrom(clazz)) {
            return (TypedViewTarget<ImageView, Z>) new DrawableImageTarget(view);
        } else {
            throw new IllegalArgumentException(
                    "Unhandled class: " + clazz + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
    }
}
