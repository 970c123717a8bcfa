/*
 * Process-wide CoroutineScope singleton with an empty context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SingletonProvider implements CoroutineScope {
    public static final SingletonProvider INSTANCE = new SingletonProvider();

    private SingletonProvider() {
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // No Job in this context, so the scope gives launched coroutines no parent to cancel them.
        return EmptyCoroutineContext.INSTANCE;
    }
}
