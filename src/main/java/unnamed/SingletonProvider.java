package unnamed;

/**
 * This is stateless, so use INSTANCE; the private constructor prevents other instances.
 */
public final class SingletonProvider implements ConfigProvider {
    public static final SingletonProvider INSTANCE = new SingletonProvider();

    private SingletonProvider() {
    }

    @Override
    public Config getDefaultConfig() {
        return DefaultSettings.INSTANCE;
    }
}
