package unnamed;

import com.google.common.base.MoreObjects;

import java.util.concurrent.Executor;

/**
 * Forwards every call to delegate(), so subclasses override only what they change. delegate() is
 * called anew for each call.
 */
abstract class ForwardingTransport implements ManagedTransport {
   protected abstract ManagedTransport delegate();

   @Override
   public void addListener(BaseTransport.ListenerCallback callback, Executor executor) {
      this.delegate().addListener(callback, executor);
   }

   @Override
   public InternalLogId getLogId() {
      return this.delegate().getLogId();
   }

   @Override
   public ClientStream newStream(MethodDescriptor<?, ?> method, CallOptions callOptions, Metadata metadata, ClientStreamTracer[] tracers) {
      return this.delegate().newStream(method, callOptions, metadata, tracers);
   }

   @Override
   public void shutdown(Status status) {
      this.delegate().shutdown(status);
   }

   @Override
   public void shutdownNow(Status status) {
      this.delegate().shutdownNow(status);
   }

   @Override
   public Runnable start(LifecycleTransport.TransportListener listener) {
      return this.delegate().start(listener);
   }

   @Override
   public String toString() {
      // Includes the delegate so logs show which transport is underneath.
      return MoreObjects.toStringHelper(this).add("delegate", this.delegate()).toString();
   }
}
