/*
 * Wraps a transport listener and forwards events to it until the stream finishes or fails. After
 * that, any further data items are not forwarded; those that are Closeable are closed quietly.
 */
package unnamed;

import java.io.Closeable;

final class CloseOnTerminateObserver extends ForwardingObserver {
    private final Transport.TransportListener delegate;
    /**
     * Flips to true on the first finish or error and is never reset.
     */
    private boolean terminated;

    public CloseOnTerminateObserver(Transport.TransportListener delegate) {
        this.delegate = delegate;
    }

    @Override
    protected Transport.TransportListener getDelegate() {
        return delegate;
    }

    @Override
    public void onNext(StreamSource.StreamIterator data) {
        // After termination, incoming data is only closed, not forwarded
        if (terminated) {
            // Data arriving after termination that is not Closeable is simply dropped.
            if (data instanceof Closeable) {
                IoUtils.closeQuietly((Closeable) data);
            }
        } else {
            super.onNext(data);
        }
    }

    @Override
    public void onFinish(boolean isCancel) {
        // Set before forwarding, so any onNext that arrives from this point on is closed instead
        // of reaching the delegate.
        terminated = true;
        super.onFinish(isCancel);
    }

    @Override
    public void onError(Throwable shot) {
        terminated = true;
        super.onError(shot);
    }
}
