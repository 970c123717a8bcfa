/*
 * Defines the failure-handling context element type and its singleton lookup key.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import java.lang.reflect.InvocationTargetException;

/**
 * CoroutineContext element that handles failures. It is looked up under KEY.
 */
public interface FailureHandler extends CoroutineContext.Element {
    FailureHandler.Default KEY = FailureHandler.Default.INSTANCE;

    void handleFailure(CoroutineContext config, Throwable throwable) throws IllegalAccessException, InvocationTargetException;

    public static final class Default implements CoroutineContext.Key<FailureHandler> {
        static final Default INSTANCE = new Default();

        /**
         * The private constructor keeps INSTANCE as the only key, so every lookup uses the same
         * key object.
         */
        private Default() {
        }
    }
}
