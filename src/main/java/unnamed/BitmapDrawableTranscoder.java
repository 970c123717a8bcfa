package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into
 * {@link BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        // A null Resources is rejected at construction.
        this.resources = Preconditions2.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        // Wraps the given bitmap resource as a drawable. The options are ignored.
        return BitmapDrawableResources.obtain(resources, toTranscode);
    }
}
