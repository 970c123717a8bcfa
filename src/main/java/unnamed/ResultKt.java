/*
 * Wraps a throwable as a failed result, and rethrows the stored throwable when a value is a failed
 * result.
 */
package unnamed;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

public final class ResultKt {
    public static final void throwOnFailure(Object obj) {
        // Any value that is not a failure, including null, passes through with no effect.
        if (obj instanceof Result.Failure) {
            throw sneakyThrow(((Result.Failure) obj).exception);
        }
    }

    /**
     * Rejects a null exception before wrapping it.
     */
    public static final Object failure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
