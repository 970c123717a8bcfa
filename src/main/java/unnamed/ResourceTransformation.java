package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Key;

import android.content.Context;

/**
 * Transforms a resource for the given target width and height. Each transformation is also a
 * Key.
 */
public interface ResourceTransformation<T> extends Key {
   Resource<T> transform(Context context, Resource<T> resource, int width, int height);
}
