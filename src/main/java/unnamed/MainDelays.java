package unnamed;

/**
 * Provides the delay implementation, taken from the main dispatcher when enabled.
 */
public final class MainDelays {

    /**
     * Read once at class initialization; later changes to the property have no effect.
     */
    private static final boolean useMainDelay = b82.e("kotlinx.coroutines.main.delay", false);

    private static au resolveMainDelay() {
        if (!useMainDelay) return at.l;
        bt0 main = nv.c();
        // Falls back to the default delay when the main dispatcher is missing or cannot delay
        return !et0.c(main) && main instanceof au
                ? (au) main
                : at.l;
    }

    /**
     * Must stay below useMainDelay. Static fields initialize in textual order, and
     * resolveMainDelay reads that flag.
     */
    private static final au mainDelay = resolveMainDelay();

    public static au getMainDelay() {
        return mainDelay;
    }
}
