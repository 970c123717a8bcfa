/*
 * Wraps a MessageDeframer.Listener and splits its work across threads. Message streams are queued
 * on the calling thread and later taken from the queue with pollStream. The other callbacks are
 * posted to the transport executor and passed on to the wrapped listener there. The queue is the
 * only state shared between messagesAvailable and pollStream.
 */
package unnamed;

import io.grpc.internal.MessageDeframer;
import io.grpc.internal.StreamListener;

import com.google.common.base.Preconditions;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

final class PendingStreamListener implements MessageDeframer.Listener {
   /**
    * Streams waiting to be taken, in arrival order.
    */
   private final Queue<InputStream> pendingStreams = new ArrayDeque<>();
   private final MessageDeframer.Listener listener;
   /**
    * Runs the forwarded deframerClosed, bytesRead and deframeFailed calls. It is never used for
    * queuing streams.
    */
   private final PendingStreamListener.TaskExecutor transportExecutor;

   public PendingStreamListener(MessageDeframer.Listener listener, PendingStreamListener.TaskExecutor transportExecutor) {
      this.listener = Preconditions.checkNotNull(listener, "listener");
      this.transportExecutor = Preconditions.checkNotNull(transportExecutor, "transportExecutor");
   }

   @Override
   public void messagesAvailable(StreamListener.MessageProducer streams) {
      while(true) {
         InputStream stream = streams.next();
         if (stream == null) {
            return;
         }

         this.pendingStreams.add(stream);
      }
   }

   @Override
   public void deframerClosed(final boolean ready) {
      this.transportExecutor.execute(new Runnable() {
         @Override
         public void run() {
            PendingStreamListener.this.listener.deframerClosed(ready);
         }
      });
   }

   @Override
   public void bytesRead(final int progress) {
      this.transportExecutor.execute(new Runnable() {
         @Override
         public void run() {
            PendingStreamListener.this.listener.bytesRead(progress);
         }
      });
   }

   @Override
   public void deframeFailed(final Throwable error) {
      this.transportExecutor.execute(new Runnable() {
         @Override
         public void run() {
            PendingStreamListener.this.listener.deframeFailed(error);
         }
      });
   }

   /**
    * Returns the oldest queued stream, or null when none is waiting.
    */
   public InputStream pollStream() {
      return this.pendingStreams.poll();
   }

   /**
    * Runs a task given to it by this listener. The interface does not fix the thread or the
    * timing.
    */
   public interface TaskExecutor {
      void execute(Runnable task);
   }
}
