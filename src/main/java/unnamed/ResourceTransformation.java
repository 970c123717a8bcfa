package unnamed;

import android.content.Context;

/**
 * Transforms a resource for the given target width and height. Each transformation is also a
 * CacheKey.
 */
public interface ResourceTransformation<T> extends CacheKey {
   Resource<T> transform(Context context, Resource<T> resource, int width, int height);
}
