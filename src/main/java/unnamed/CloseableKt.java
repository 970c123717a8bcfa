/*
 * Closes a resource after a block has run, keeping the block's failure as the primary one.
 */
package unnamed;

import kotlin.ExceptionsKt;

import java.io.Closeable;

public final class CloseableKt {
    public static final void closeWithSuppressed(Closeable closeable, Throwable exception) {
        try {
            if (closeable != null) {
                // With no earlier failure, a close error propagates. Otherwise it is attached to
                // the earlier exception as a suppressed one.
                if (exception == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable th) {
                    ExceptionsKt.addSuppressed(exception, th);
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyRethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
