package unnamed;

// Both accessors are stubs that always throw.
public final class LifecycleExtensionsKt {

    public static final LifecycleFlow toLifecycleFlow(LifecycleExtensionsKt source) {
        // throw null raises NullPointerException, so no caller ever receives a value.
        throw null;
    }

    public static final androidx.lifecycle.f.c toLifecycleState(LifecycleExtensionsKt source) {
        throw null;
    }
}
