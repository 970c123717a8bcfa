package unnamed;

/**
 * Singleton that holds three DispatchContext values, read once from their source classes, and
 * exposes the first and the third. The main dispatcher is not stored; it is read from its source
 * on each call.
 */
public final class ProviderRegistry {

    public static final ProviderRegistry INSTANCE = new ProviderRegistry();

    private static final DispatchContext firstProvider;

    private static final DispatchContext secondProvider;

    private static final DispatchContext thirdProvider;

    static {
        // Captured once when the class initializes, so later changes to these source fields are
        // not seen here.
        firstProvider = DefaultProviderSource.provider;
        secondProvider = SecondaryProviderSource.provider;
        thirdProvider = TertiaryProviderSource.provider;
    }

    private ProviderRegistry() {}

    public static final DispatchContext getFirstProvider() {
        return firstProvider;
    }

    public static final DispatchContext getThirdProvider() {
        return thirdProvider;
    }

    /**
     * Returns whatever MainDispatcherSource holds at call time rather than a cached copy.
     */
    public static final MainDispatcher getNavigationProvider() {
        return MainDispatcherSource.dispatcher;
    }
}
