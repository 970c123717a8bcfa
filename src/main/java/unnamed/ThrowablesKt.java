package unnamed;

class ThrowablesKt {
    public static void addSuppressedException(Throwable addSuppressed, Throwable t) {
        Intrinsics.checkNotNullParameter(addSuppressed, "<this>");
        Intrinsics.checkNotNullParameter(t, "exception");
        // Throwable.addSuppressed rejects adding a throwable to itself with
        // IllegalArgumentException, so that case is skipped.
        if (addSuppressed != t) {
            SuppressionHandler.DEFAULT.addSuppressed(addSuppressed, t);
        }
    }
}
