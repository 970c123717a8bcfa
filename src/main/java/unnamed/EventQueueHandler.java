/*
 * Collects events from any thread in a queue and dispatches them on this handler's looper. enqueue
 * adds each event under this object's lock and posts a message only when none is pending.
 * handleMessage then dispatches until the queue is empty or the time budget is spent. In the
 * second case it posts itself again, so a long backlog is split across several looper turns.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class EventQueueHandler extends Handler implements EventSink {
    private final EventDispatcher dispatcher;
    private final EventQueue queue;
    private final int budgetMillis;
    /**
     * True while a drain message is pending or running. Because enqueue checks it under the lock,
     * a burst of enqueues posts just one message.
     */
    private boolean scheduled;

    public EventQueueHandler(EventDispatcher dispatcher, Looper looper, int budgetMillis) {
        super(looper);
        this.dispatcher = dispatcher;
        this.budgetMillis = budgetMillis;
        this.queue = new EventQueue();
    }

    @Override
    public void enqueue(EventType type, Object arg) {
        QueuedEvent evt = QueuedEvent.of(type, arg);

        synchronized (this) {
            queue.add(evt);

            if (!scheduled) {
                scheduled = true;
                boolean delivered = sendMessage(obtainMessage());
                if (!delivered)
                    throw new DispatchException("Could not send handler message");
            }
        }
    }

    // Dispatches queued events until the time budget is used up, then posts itself again.
    @Override
    public void handleMessage(Message msg) {
        boolean rescheduled = false;
        try {
            long startMs = SystemClock.uptimeMillis();
            while (true) {
                QueuedEvent evt = queue.poll();

                // An empty poll outside the lock is checked again under it, so an event added by
                // enqueue while scheduled was still true is not left waiting without a message.
                if (evt == null) {
                    synchronized (this) {
                        evt = queue.poll();
                        if (evt == null)
                            return;
                    }
                }

                dispatcher.dispatch(evt);

                long deltaMs = SystemClock.uptimeMillis() - startMs;
                // Example: with budgetMillis 8 and 9 ms spent since start, a new message is posted
                // and the loop returns, letting other looper messages run before the rest of the
                // queue.
                if (deltaMs >= budgetMillis) {
                    boolean delivered = sendMessage(obtainMessage());
                    if (!delivered)
                        throw new DispatchException("Could not send handler message");

                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // Stays true only when a follow-up message was posted. An empty queue or a thrown
            // exception sets it false, so the next enqueue posts again.
            scheduled = rescheduled;
        }
    }
}
