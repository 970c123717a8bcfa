/*
 * Declares an abstract cancellation handler whose subclasses decide how to react to the throwable
 * passed to onCancel.
 */
package unnamed;

public abstract class CancelHandler2 extends kotlinx.coroutines.internal.b implements Function1<Throwable, VoidValue> {
    public abstract void onCancel(Throwable th);
}
