package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * Config element that handles failures. It is looked up under KEY.
 */
public interface FailureHandler extends Config.Element {
    FailureHandler.Default KEY = FailureHandler.Default.INSTANCE;

    void handleFailure(Config config, Throwable throwable) throws IllegalAccessException, InvocationTargetException;

    /**
     * Single shared key identifying the FailureHandler element.
     */
    public static final class Default implements Config.Key<FailureHandler> {
        static final Default INSTANCE = new Default();

        private Default() {
        }
    }
}
