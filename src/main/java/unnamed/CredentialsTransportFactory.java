/*
 * Wraps another TransportFactory so that each transport it creates applies credentials to new
 * streams before they reach the underlying transport, while scheduler and close calls go straight
 * to the delegate. Each wrapped transport keeps a counter of streams still applying credentials,
 * offset by Integer.MIN_VALUE + 1 while open. The first shutdown or shutdownNow adds
 * Integer.MAX_VALUE to that counter. Forwarding of that shutdown is held back until the counter
 * reaches zero, and the listener each credentialed stream calls on completion then drains the
 * deferred statuses to the delegate transport.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;

import java.net.SocketAddress;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A TransportFactory that provides credentials to transports.
 */
final class CredentialsTransportFactory implements TransportFactory {
  private final TransportFactory delegate;
  /**
   * May be null; newStream then uses only the per-call credentials, and with neither it skips the
   * credentials path entirely.
   */
  private final TaskScheduler credentials;
  /**
   * Fallback executor for credential work when the call settings supply none.
   */
  private final Executor appExecutor;

  CredentialsTransportFactory(
      TransportFactory delegate, TaskScheduler credentials, Executor appExecutor) {
    this.delegate = Preconditions.checkNotNull(delegate, "delegate");
    this.credentials = credentials;
    this.appExecutor = Preconditions.checkNotNull(appExecutor, "appExecutor");
  }

  @Override
  public ConnectionTransport newTransport(
      SocketAddress serverAddress, TransportFactory.TransportOptions options, TransportLogger channelLogger) {
    // Every delegate transport is wrapped, and the authority from the options must be non-null or
    // the wrapper constructor throws.
    return new CredentialsClientTransport(delegate.newTransport(serverAddress, options, channelLogger), options.getAuthority());
  }

  @Override
  public ScheduledExecutorService getScheduler() {
    return delegate.getScheduler();
  }

  @Override
  public void close() {
    delegate.close();
  }

  private class CredentialsClientTransport extends ForwardingTransport {
    private final ConnectionTransport delegateTransport;
    private final String authority;
    // Starts at Integer.MIN_VALUE + 1; shutting down adds Integer.MAX_VALUE, so the count
    // reaches zero once no calls are pending.
    private final AtomicInteger activeCalls = new AtomicInteger(-2147483647);
    /**
     * Each stream that went through credentials calls this once when done. For example, with one
     * such stream pending at shutdown the counter is 1, and this decrement to 0 triggers the
     * drain.
     */
    private final CredentialsApplier.Listener streamListener = new CredentialsApplier.Listener() {
      @Override
      public void onComplete() {
        if (activeCalls.decrementAndGet() == 0) {
          drainPendingStatus();
        }
      }
    };

    /**
     * Volatile because newStream reads it without the lock to fail streams created after shutdown.
     */
    private volatile Status failStatus;
    /**
     * Deferred statuses, guarded by this object's lock and cleared by drainPendingStatus so each
     * is passed on once.
     */
    private Status pendingShutdownNow;
    private Status pendingShutdown;

    CredentialsClientTransport(ConnectionTransport delegateTransport, String authority) {
      this.delegateTransport = Preconditions.checkNotNull(delegateTransport, "delegate");
      this.authority = Preconditions.checkNotNull(authority, "authority");
    }

    private void drainPendingStatus() {
      Status nullableFailStatus;
      Status nullableShutdown;
      synchronized (this) {
        // Rechecked under the lock because a stream may have incremented the counter after the
        // listener's decrement reached zero.
        if (activeCalls.get() != 0) {
          return;
        }
        nullableFailStatus = pendingShutdownNow;
        nullableShutdown = pendingShutdown;
        pendingShutdownNow = null;
        pendingShutdown = null;
      }
      // When both were deferred, shutdownNow is forwarded before shutdown.
      if (nullableFailStatus != null) {
        super.shutdownNow(nullableFailStatus);
      }
      if (nullableShutdown != null) {
        super.shutdown(nullableShutdown);
      }
    }

    @Override
    public void shutdown(Status status) {
      Preconditions.checkNotNull(status, "status");
      synchronized (this) {
        // A negative counter means neither shutdown has happened yet. Adding Integer.MAX_VALUE
        // turns the open offset into the plain count of pending calls, e.g. 2 pending calls give
        // -2147483645 + 2147483647 = 2.
        if (activeCalls.get() < 0) {
          failStatus = status;
          activeCalls.addAndGet(Integer.MAX_VALUE);
        } else if (pendingShutdown != null) {
          return;
        }

        // With calls still pending, the status is stored and forwarded by drainPendingStatus when
        // the last one completes.
        if (activeCalls.get() != 0) {
          pendingShutdown = status;
          return;
        }
      }
      super.shutdown(status);
    }

    @Override
    public ClientCallStream newStream(
        CallMethod<?, ?> method, CallHeaders headers, CallSettings callOptions, CallTracer[] tracers) {
      // Per-call credentials are combined with the transport-wide ones when both exist; either one
      // alone is used as is.
      TaskScheduler effectiveCreds = callOptions.getCredentials();
      if (effectiveCreds == null) {
        effectiveCreds = credentials;
      } else if (credentials != null) {
        effectiveCreds = new CombinedScheduler(credentials, effectiveCreds);
      }
      if (effectiveCreds != null) {
        final CredentialsApplier entry = new CredentialsApplier(
            delegateTransport, method, headers, callOptions, streamListener, tracers);
        // A positive result means a shutdown has already added its offset, so the increment is
        // undone through the listener and the stream fails with the shutdown status.
        if (activeCalls.incrementAndGet() > 0) {
          streamListener.onComplete();
          return new FailingStream(failStatus, tracers);
        }
        TaskScheduler.Task2 authRequestTask = new TaskScheduler.Task2() {
        };
        try {
          // The call's own executor takes precedence over the application executor, and the
          // applier receives the outcome.
          effectiveCreds.execute(
              authRequestTask,
              MoreObjects.firstNonNull(
                  callOptions.getExecutor(), appExecutor),
              entry);
        } catch (Throwable t) {
          // A throw from the credentials is caught and routed to entry.fail, so newStream still
          // returns the applier's stream.
          entry.fail(Status.n
              .r("Credentials should use fail() instead of throwing exceptions")
              .q(t));
        }
        return entry.returnStream();
      }
      // Streams without any credentials leave the counter alone. A non-negative counter means the
      // transport is already shut down, so they fail at once.
      if (activeCalls.get() >= 0) {
        return new FailingStream(failStatus, tracers);
      }
      return delegateTransport.newStream(
          method, headers, callOptions, tracers);
    }

    @Override
    public void shutdownNow(Status status) {
      Preconditions.checkNotNull(status, "status");
      synchronized (this) {
        // Only the first of shutdown or shutdownNow adds the offset. A repeated shutdownNow with
        // one already pending is ignored.
        if (activeCalls.get() < 0) {
          failStatus = status;
          activeCalls.addAndGet(Integer.MAX_VALUE);
        } else if (pendingShutdownNow != null) {
          return;
        }
        if (activeCalls.get() != 0) {
          pendingShutdownNow = status;
          return;
        }
      }
      super.shutdownNow(status);
    }

    @Override
    protected ConnectionTransport delegate() {
      return delegateTransport;
    }
  }
}
