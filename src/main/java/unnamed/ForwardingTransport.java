/*
 * Decorator base for a gRPC ConnectionClientTransport. Each method here forwards unchanged to the
 * transport from delegate(), so a subclass overrides only the calls it wants to change.
 */
package unnamed;

import io.grpc.CallOptions;
import io.grpc.ClientStreamTracer;
import io.grpc.InternalLogId;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;
import io.grpc.internal.ClientStream;
import io.grpc.internal.ClientTransport;
import io.grpc.internal.ConnectionClientTransport;
import io.grpc.internal.ManagedClientTransport;

import com.google.common.base.MoreObjects;

import java.util.concurrent.Executor;

abstract class ForwardingTransport implements ConnectionClientTransport {
   /**
    * Called anew on every forwarded call, so a subclass may return a different transport over
    * time. A null return makes every forwarding method throw NullPointerException.
    */
   protected abstract ConnectionClientTransport delegate();

   @Override
   public void ping(ClientTransport.PingCallback callback, Executor executor) {
      this.delegate().ping(callback, executor);
   }

   @Override
   public InternalLogId getLogId() {
      return this.delegate().getLogId();
   }

   @Override
   public ClientStream newStream(MethodDescriptor<?, ?> method, Metadata metadata, CallOptions callOptions, ClientStreamTracer[] tracers) {
      return this.delegate().newStream(method, metadata, callOptions, tracers);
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
   public Runnable start(ManagedClientTransport.Listener listener) {
      // Returns the delegate's own Runnable, so the caller runs the delegate's start task.
      return this.delegate().start(listener);
   }

   @Override
   public String toString() {
      // Gives, for example, ClassName{delegate=...}, using the delegate's own toString.
      return MoreObjects.toStringHelper(this).add("delegate", this.delegate()).toString();
   }
}
