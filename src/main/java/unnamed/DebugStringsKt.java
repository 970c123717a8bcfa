/*
 * Builds debug descriptions of continuations and short identity-hash strings for any object.
 */
package unnamed;

public final class DebugStringsKt {
    /**
     * StackFrame continuations describe themselves. Others become "toString@hexhash". If calling
     * toString throws, the failure is captured and the class name is used in its place.
     */
    public static final String describe(CoroutineContinuation<?> continuation) {
        String description;
        if (continuation instanceof StackFrame) {
            description = continuation.toString();
        } else {
            Object outcome;
            try {
                Outcome.Companion companion = Outcome.Companion;
                outcome = Outcome.of((new StringBuilder()).append(continuation).append('@').append(identityHash(continuation)).toString());
            } catch (Throwable e) {
                Outcome.Companion companion = Outcome.Companion;
                outcome = Outcome.of(OutcomeKt.createFailure(e));
            }

            description = (String)(Outcome.exceptionOrNull(outcome) == null ? outcome : (continuation.getClass().getName() + '@' + identityHash(continuation)));
        }

        return description;
    }

    public static final String simpleName(Object obj) {
        return obj.getClass().getSimpleName();
    }

    /**
     * Hex of the identity hash, so an overridden hashCode has no effect on it.
     */
    public static final String identityHash(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }
}
