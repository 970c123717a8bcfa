/*
 * Instance wrappers around java.io.File: build a File from a path, test existence, read length.
 */
package unnamed;

import java.io.File;

class FileOps {
    FileOps() {
    }

    public boolean fileExists(File file) {
        return file.exists();
    }

    public File toFile(String str) {
        return new File(str);
    }

    public long fileLength(File file) {
        return file.length();
    }
}
