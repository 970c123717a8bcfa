/*
 * Subclass of unnamed.c that keeps a qo continuation and hands each final state back to it. The
 * constructor passes config and two true flags to the superclass. The state reaches the
 * continuation either directly through resumeWith in w0, or through jv.c in o. getCallerFrame
 * exposes the continuation only when it is also a jp.
 */
package unnamed;

public class ScopedContinuation<T> extends unnamed.c<T> implements jp {
    public final qo<T> continuation;

    public ScopedContinuation(ap config, qo<? super T> continuation) {
        super(config, true, true);
        // The unchecked cast drops the wildcard so the stored continuation can be resumed with
        // values of type T.
        this.continuation = (qo<T>) continuation;
    }

    @Override
    protected final boolean X() {
        return true;
    }

    @Override
    public final jp getCallerFrame() {
        qo<T> caller = this.continuation;
        if (caller instanceof jp) {
            return (jp) caller;
        }
        return null;
    }

    @Override
    protected void o(Object state) {
        // Sends the state, converted by vk.a with the continuation, to jv.c along with wl0.b of
        // the continuation, rather than resuming directly as w0 does.
        jv.c(wl0.b(this.continuation), vk.a(state, this.continuation), null, 2, null);
    }

    @Override
    protected void w0(Object state) {
        qo<T> continuation = this.continuation;
        continuation.resumeWith(vk.a(state, continuation));
    }
}
