/*
 * Writer that stores a model into a file under Glide Options and returns a boolean.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface FileCallback<T> {
    boolean write(T model, File file, Options options);
}
