package unnamed;

import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatchersKt;
import kotlinx.coroutines.internal.SystemPropsKt;

/**
 * Provides the delay implementation, taken from the main dispatcher when enabled.
 */
public final class MainDelays {

    /**
     * Read once at class initialization; later changes to the property have no effect.
     */
    private static final boolean useMainDelay = SystemPropsKt.systemProp("kotlinx.coroutines.main.delay", false);

    private static Delay resolveMainDelay() {
        if (!useMainDelay) return DefaultExecutor.INSTANCE;
        MainCoroutineDispatcher main = Dispatchers.getMain();
        // Falls back to the default delay when the main dispatcher is missing or cannot delay
        return !MainDispatchersKt.isMissing(main) && main instanceof Delay
                ? (Delay) main
                : DefaultExecutor.INSTANCE;
    }

    /**
     * Must stay below useMainDelay. Static fields initialize in textual order, and
     * resolveMainDelay reads that flag.
     */
    private static final Delay mainDelay = resolveMainDelay();

    public static Delay getMainDelay() {
        return mainDelay;
    }
}
