package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public class CenterInsideTransformation extends gc {
    /**
     * Fed into the cache-key digest, so changing this string changes every key this transformation
     * produces.
     */
    private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(xn0.a_4);

    @Override
    public void b(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    protected Bitmap c(dc pool, Bitmap toTransform, int outWidth, int outHeight) {
        return ec2.c(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // All instances are equal, and the constant hashCode keeps that consistent.
        return o instanceof CenterInsideTransformation;
    }

    @Override
    public int hashCode() {
        return -670243078;
    }
}
