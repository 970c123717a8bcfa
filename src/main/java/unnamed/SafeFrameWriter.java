/*
 * Adapts a TransportWriter to FrameWriter by deferring most writes onto the listener. close,
 * windowUpdate, flush and data each post a task whose runnable runs on its first next() call,
 * after which next() returns whatever stream pendingStreamListener yields; ping and settings
 * instead call the transport writer directly on the caller's thread. The constructor installs
 * pendingStreamListener as the transport writer's listener, so it receives that writer's
 * callbacks. Write errors in windowUpdate and data are reported to pendingStreamListener.onError
 * before the transport writer is closed.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class SafeFrameWriter implements FrameWriter {
    private final TransportWriter.TransportListener listener;
    private final PendingStreamListener pendingStreamListener;
    private final TransportWriter transportWriter;

    interface WriterCallbacks extends PendingStreamListener.TaskExecutor {
    }

    SafeFrameWriter(TransportWriter.TransportListener transportListener, WriterCallbacks writerCallbacks, TransportWriter transportWriter) {
        // A null transportListener fails here with a "listener" message before anything else is
        // wired.
        this.listener = new CloseOnTerminateObserver(Preconditions.checkNotNull(transportListener, "listener"));
        this.pendingStreamListener = new PendingStreamListener(this.listener, writerCallbacks);
        transportWriter.setListener(this.pendingStreamListener);
        this.transportWriter = transportWriter;
    }

    @Override
    public void close() {
        // stop() takes effect at once, while the actual close happens only when the posted task is
        // run.
        this.transportWriter.stop();
        this.listener.post(new GuardedTask(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                SafeFrameWriter.this.transportWriter.close();
            }
        }));
    }

    @Override
    public void windowUpdate(final int i) {
        this.listener.post(new GuardedTask(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // Skips the update once the writer is closed, for example after an earlier data
                // failure closed it.
                if (SafeFrameWriter.this.transportWriter.isClosed()) {
                    return;
                }
                try {
                    SafeFrameWriter.this.transportWriter.windowUpdate(i);
                } catch (Throwable error) {
                    SafeFrameWriter.this.pendingStreamListener.onError(error);
                    SafeFrameWriter.this.transportWriter.close();
                }
            }
        }));
    }

    @Override
    public void ping(final int i) {
        // Runs immediately, so a ping can reach the transport writer before tasks posted earlier
        // have run.
        this.transportWriter.ping(i);
    }

    @Override
    public void flush() {
        this.listener.post(new GuardedTask(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                SafeFrameWriter.this.transportWriter.flush();
            }
        }));
    }

    @Override
    public void data(final DataBuffer dataBuffer) {
        // Being Closeable lets the holder of this task release dataBuffer without running it;
        // unlike windowUpdate, the task writes without checking isClosed.
        this.listener.post(new ClosableTask(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    SafeFrameWriter.this.transportWriter.data(dataBuffer);
                } catch (Throwable error) {
                    SafeFrameWriter.this.pendingStreamListener.onError(error);
                    SafeFrameWriter.this.transportWriter.close();
                }
            }
        }, new Closeable() {
            @Override // java.io.Closeable
            public void close() {
                dataBuffer.close();
            }
        }));
    }

    @Override
    public void settings(Settings settings) {
        this.transportWriter.settings(settings);
    }

    /**
     * Runs its runnable at most once; later next() calls only poll the stream. The flag is set
     * after run(), so if the runnable throws, as close and flush may, the next call runs it again.
     */
    private class GuardedTask implements StreamSource.StreamIterator {
        private boolean ran;
        private final Runnable runnable;

        private GuardedTask(Runnable runnable) {
            this.ran = false;
            this.runnable = runnable;
        }

        @Override
        public InputStream next() {
            runOnce();
            return SafeFrameWriter.this.pendingStreamListener.pollStream();
        }

        private void runOnce() {
            if (this.ran) {
                return;
            }
            this.runnable.run();
            this.ran = true;
        }
    }

    /**
     * close() only releases the attached resource; it neither runs the task nor marks it as run.
     */
    private class ClosableTask extends GuardedTask implements Closeable {
        private final Closeable closeable;

        public ClosableTask(Runnable runnable, Closeable closeable) {
            super(runnable);
            this.closeable = closeable;
        }

        @Override // java.io.Closeable
        public void close() throws IOException {
            this.closeable.close();
        }
    }
}
