package unnamed;

import java.io.File;

public interface FileCache {
    public interface Builder {
        FileCache build();
    }

    public interface FileFilter {
        boolean accept(File file);
    }

    File getFile(xn0 key);

    /**
     * fileFilter narrows which files for key are removed.
     */
    void remove(xn0 key, FileFilter fileFilter);
}
