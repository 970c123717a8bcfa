package unnamed;

/**
 * Base for main-thread dispatchers; toString names the shared Main and Main.immediate instances
 * instead of printing an identity string.
 */
public abstract class MainDispatcher extends CoroutineDispatcher {

    /**
     * Returns "Dispatchers.Main" or "Dispatchers.Main.immediate" when this is one of those
     * dispatchers, or null if no special description is needed.
     */
    protected final String describeMainDispatcher() {
        MainDispatcher main = Dispatchers.getMain();
        if (this == main) return "Dispatchers.Main";
        MainDispatcher immediate = null;
        // Platforms without an immediate variant throw here; the exception is swallowed so
        // toString still works and falls back to the class@hex form.
        try {
            immediate = main.immediate();
        } catch (UnsupportedOperationException ex) {
            // immediate is not supported on this platform
        }
        if (this == immediate) return "Dispatchers.Main.immediate";
        return null;
    }

    public abstract MainDispatcher immediate();

    @Override
    public String toString() {
        String s = describeMainDispatcher();
        return s != null ? s : DebugStringsKt.getClassSimpleName(this) + "@" + DebugStringsKt.getHexAddress(this);
    }

}
