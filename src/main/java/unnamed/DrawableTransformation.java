/*
 * Applies a Bitmap transformation to a Drawable resource by converting the drawable to a bitmap
 * from the pool, transforming it, and wrapping the result back as a BitmapDrawable resource. When
 * conversion fails, the required flag decides between throwing and returning the input unchanged.
 * When the transformation hands back the same bitmap resource, the input drawable resource is
 * returned. Equality, hash code and cache digest all delegate to the wrapped transformation alone.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

/**
 * A ResourceTransformation that wraps an Bitmap ResourceTransformation
 * and applies it to Drawables, converting between Drawables and Bitmaps if necessary.
 */
public class DrawableTransformation implements ResourceTransformation<Drawable> {

    private final ResourceTransformation<Bitmap> bitmapTransformation;
    private final boolean required;
    public DrawableTransformation(ResourceTransformation<Bitmap> bitmapTransformation, boolean isRequired) {
        this.bitmapTransformation = bitmapTransformation;
        required = isRequired;
    }

    @Override
    public Resource<Drawable> transform(Context context, Resource<Drawable> resource, int outWidth, int outHeight) {
        BitmapPool bitmapPool = com.bumptech.glide.a.c(context).f();
        Drawable drawable = resource.get();
        Resource<Bitmap> bitmapResource = DrawableToBitmapConverter.convert(bitmapPool, drawable, outWidth, outHeight);
        // A null result means the drawable could not be turned into a bitmap.
        if (bitmapResource == null) {
            if (required) {
                throw new IllegalArgumentException(
                        "Unable to convert " + drawable + " to a Bitmap");
            } else {
                return resource;
            }
        } else {
            Resource<Bitmap> transformed = bitmapTransformation.transform(
                    context, bitmapResource, outWidth, outHeight);
            // An equal result means the transformation changed nothing, so the intermediate bitmap
            // resource is recycled and the original drawable resource is returned instead of a new
            // wrapper.
            if (transformed.equals(bitmapResource)) {
                transformed.recycle();
                return resource;
            }
            return toDrawableResource(context, transformed);
        }
    }

    @Override
    public boolean equals(Object o) {
        // The required flag is not compared, so two instances wrapping equal transformations are
        // equal whatever their flag; hashCode agrees with this.
        if (o instanceof DrawableTransformation) {
            DrawableTransformation other = (DrawableTransformation) o;
            return bitmapTransformation.equals(other.bitmapTransformation);
        }
        return false;
    }

    private Resource<Drawable> toDrawableResource(Context context, Resource<Bitmap> bitmapResource) {
        return (Resource<Drawable>) (Resource) BitmapDrawableResource.obtain(context.getResources(), bitmapResource);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        bitmapTransformation.updateDigest(messageDigest);
    }

    /**
     * Unchecked casting of ResourceTransformation<Drawable> to ResourceTransformation<BitmapDrawable>
     */
    @SuppressWarnings("unchecked")
    public ResourceTransformation<BitmapDrawable> asBitmapDrawableTransformation() {
        return (ResourceTransformation<BitmapDrawable>) (ResourceTransformation) this;
    }

    @Override
    public int hashCode() {
        return bitmapTransformation.hashCode();
    }
}
