/*
 * Creates a main dispatcher through an Invocation. When creation throws, it returns a
 * MissingMainDispatcher built from the throwable and the invocation's errorHint instead of
 * propagating. isFailed later recognizes that placeholder through immediate().
 */
package unnamed;

import java.util.List;

public final class SafeInvoke {

    // When set, a failure yields a placeholder dispatcher instead of throwing
    private static final boolean TOLERATE_MISSING = true;

    static final MissingMainDispatcher createMissingDispatcher(Throwable th, String str) {
        try {
            // The flag is true, so this branch returns. The lines after it would rethrow th, or
            // the missing-module error when th is null.
            if (TOLERATE_MISSING) {
                return new MissingMainDispatcher(th, str);
            }
            if (th != null) {
                throw th;
            }
            missingMainDispatcher();
            throw new UnreachableException();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static MissingMainDispatcher createMissingDispatcher$default(Throwable th, String str, int defaultsMask, Object marker) {
        // Bit 1 nulls th and bit 2 nulls str; mask 3 gives createMissingDispatcher(null, null).
        return createMissingDispatcher((defaultsMask & 1) != 0 ? null : th, (defaultsMask & 2) != 0 ? null : str);
    }

    public static final MainDispatcher invokeSafely(Invocation invocation, List<? extends Invocation> list) {
        MainDispatcher result;
        try {
            result = invocation.create(list);
        } catch (Throwable th) {
            result = createMissingDispatcher(th, invocation.errorHint());
        }
        return result;
    }

    public static final boolean isFailed(MainDispatcher dispatcher) {
        return dispatcher.immediate() instanceof MissingMainDispatcher;
    }

    public static final Void missingMainDispatcher() {
        throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable propagates unchanged.
        // The return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
