/*
 * Lock-free queue that stores elements in a chain of LockFreeTaskQueueCore segments, starting with
 * capacity 8. _cur points at the active segment and is moved forward by compare-and-set when a
 * segment reports it is full or frozen. Each operation retries in a loop against whatever segment
 * _cur currently holds, so concurrent threads help each other advance it.
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeTaskQueueCore;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue<E> {
    /**
     * Field updater that allows atomic compare-and-set on the volatile _cur field.
     */
    private static final AtomicReferenceFieldUpdater _cur$FU = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");
    private volatile Object _cur;

    public LockFreeQueue(boolean singleConsumer) {
        LockFreeTaskQueueCore<E> initSize = new LockFreeTaskQueueCore<>(8, singleConsumer);
        this._cur = initSize;
    }

    public final boolean addLast(E element) {
        while (true) {
            LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore) _cur;

            int result = cur.addLast(element);

            // Code 0 means the element was added and 2 means the queue is closed, so false is
            // returned; after a 1 the loop retries on the successor segment.
            if (result == 0) {
                return true;
            } else if (result == 1) {
                // the current core is full or frozen: move on to its successor
                _cur$FU.compareAndSet(this, cur, cur.next());
            } else if (result == 2) {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore) this._cur;

            // Returns once the current segment accepts the close; otherwise _cur is advanced and
            // the close is retried.
            if (cur.close()) {
                return;
            }

            _cur$FU.compareAndSet(this, cur, cur.next());
        }
    }

    public final E removeFirstOrNull() {
        while (true) {
            LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore) _cur;

            Object result = cur.removeFirstOrNull();

            // REMOVE_FROZEN means the segment was frozen while being replaced; any other value,
            // including null for an empty queue, is the result.
            if (result != LockFreeTaskQueueCore.REMOVE_FROZEN) {
                return (E) result;
            }

            _cur$FU.compareAndSet(this, cur, cur.next());
        }
    }

    public final int getSize() {
        LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore) this._cur;
        // Reports the size of the segment _cur holds at this moment.
        return cur.getSize();
    }
}
