/*
 * Tells whether a directory has no entries. On API 26 and later it opens a lazy directory stream
 * and reads at most one entry; on older releases it lists all files. Any throwable from either
 * path is passed to the caller unchanged rather than wrapped.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import android.os.Build;

import java.io.File;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class DirectoryUtilsKt {
    public static final boolean isDirectoryEmpty(File file) {
        try {
            Intrinsics.checkNotNullParameter(file, "<this>");
            boolean isEmpty = true;
            if (Build.VERSION.SDK_INT >= 26) {
                // The stream yields entries lazily, so only the first entry is fetched. Opening it
                // throws for a path that is not a readable directory.
                DirectoryStream<Path> newDirectoryStream = Files.newDirectoryStream(Paths.get(file.getAbsolutePath(), new String[0]));
                Object firstEntry;
                try {
                    Intrinsics.checkNotNullExpressionValue(newDirectoryStream, "it");
                    firstEntry = CollectionsKt.firstOrNull(newDirectoryStream);
                } catch (Throwable error) {
                    // The stream is closed with the original error as the primary exception, and
                    // then that error propagates.
                    CloseableKt.closeWithSuppressed(newDirectoryStream, error);
                    throw error;
                }
                if (firstEntry != null) {
                    isEmpty = false;
                }
                CloseableKt.closeWithSuppressed(newDirectoryStream, null);
            } else {
                // File.listFiles returns null when the path is not a directory or an I/O error
                // occurs, and a null result is reported here as empty.
                File[] listFiles = file.listFiles();
                if (listFiles != null && listFiles.length != 0) {
                    isEmpty = false;
                }
            }
            return isEmpty;
        } catch (Throwable error) {
            // sneakyThrow throws by itself, so this throw never completes; its return type only
            // lets the statement compile.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
