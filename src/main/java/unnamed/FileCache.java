/*
 * Contract for a file cache keyed by Glide Keys: it looks up the File for a key and removes by key
 * with a FileFilter, and a nested Builder produces the cache.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.io.File;

public interface FileCache {
    public interface Builder {
        FileCache build();
    }

    public interface FileFilter {
        boolean accept(File file);
    }

    File getFile(Key key);

    void remove(Key key, FileFilter fileFilter);
}
