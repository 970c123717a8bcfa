/*
 * Converts a decoded Bitmap resource into a BitmapDrawable resource for Glide. It wraps the bitmap
 * with the held Resources through LazyBitmapDrawableResource.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into
 * {@link BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    /**
     * Checked for null at construction, so transcode needs no null check of its own.
     */
    private final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        // The options are ignored; every call wraps the given bitmap resource with the same
        // Resources.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
