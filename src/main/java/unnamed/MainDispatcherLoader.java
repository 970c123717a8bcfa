/*
 * Resolves the main dispatcher once, during class initialization, from the available
 * DispatcherFactory implementations. Static fields initialize in textual order, so
 * FAST_LOADER_ENABLED is set before MAIN_DISPATCHER calls loadMainDispatcher. Moving
 * MAIN_DISPATCHER above it would make loading see the default false and take the ServiceLoader
 * path.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

public final class MainDispatcherLoader {
    public static final MainDispatcherLoader INSTANCE = new MainDispatcherLoader();
    /**
     * The property defaults to true, which selects FastLoader. False uses ServiceLoader with the
     * factory interface's class loader.
     */
    private static final boolean FAST_LOADER_ENABLED = SystemProps.getBoolean("kotlinx.coroutines.fast.service.loader", true);
    public static final MainDispatcher MAIN_DISPATCHER = INSTANCE.loadMainDispatcher();

    // Picks the factory with the highest load priority.
    private final MainDispatcher loadMainDispatcher() {
        MainDispatcher dispatcher;
        try {
            List factories = FAST_LOADER_ENABLED ? FastLoader.INSTANCE.load() : SequenceUtils.toList(SequenceUtils.asSequence(ServiceLoader.load(DispatcherFactory.class, DispatcherFactory.class.getClassLoader()).iterator()));
            Iterator iterator = factories.iterator();
            Object best;
            if (!iterator.hasNext()) {
                best = null;
            } else {
                best = iterator.next();
                if (iterator.hasNext()) {
                    int maxPriority = ((DispatcherFactory) best).getLoadPriority();

                    do {
                        Object candidate = iterator.next();
                        int priority = ((DispatcherFactory) candidate).getLoadPriority();
                        // The strict comparison keeps the earliest factory on ties. Example:
                        // priorities 1, 3, 3 pick the second factory.
                        if (maxPriority < priority) {
                            best = candidate;
                            maxPriority = priority;
                        }
                    } while(iterator.hasNext());
                }
            }

            DispatcherFactory factory = (DispatcherFactory) best;
            if (factory != null) {
                // The full factory list is passed along with the chosen one. A null result falls
                // through to createMissingDispatcher$default.
                dispatcher = SafeInvoke.tryCreateDispatcher(factory, factories);
                if (dispatcher != null) {
                    return dispatcher;
                }
            }
            dispatcher = SafeInvoke.createMissingDispatcher$default(null, null, 3, null);
        } catch (Throwable e) {
            // Any failure during lookup, including from the loader itself, is handed to
            // createMissingDispatcher$default instead of escaping class initialization.
            dispatcher = SafeInvoke.createMissingDispatcher$default(e, null, 2, null);
        }

        return dispatcher;
    }

    private MainDispatcherLoader() {
    }
}
