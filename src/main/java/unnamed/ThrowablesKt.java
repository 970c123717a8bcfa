/*
 * Adds one throwable as a suppressed exception of another through the Kotlin platform
 * implementation, after checking both for null.
 */
package unnamed;

import kotlin.internal.PlatformImplementationsKt;
import kotlin.jvm.internal.Intrinsics;

class ThrowablesKt {
    public static void addSuppressedException(Throwable addSuppressed, Throwable t) {
        Intrinsics.checkNotNullParameter(addSuppressed, "<this>");
        Intrinsics.checkNotNullParameter(t, "exception");
        // Skips self-suppression, because Throwable.addSuppressed throws IllegalArgumentException
        // when given itself.
        if (addSuppressed != t) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(addSuppressed, t);
        }
    }
}
