/*
 * Contract for an event bus: immediate, delayed, single-threaded and sticky posting, subscriber
 * registration, sticky lookup and removal, and a Listener told when each post starts, succeeds or
 * fails.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface EventBus2 {

    void post(Object event);

    ScheduledFuture<Object> postDelayed(Object event, long delay);

    void postSingleThreaded(Object event);

    void postSticky(Object event);

    void register(Object object);

    boolean isRegistered(Object object);

    void unregister(Object object);

    <T> T removeSticky(Class<T> eventType);

    void removeAllSticky();

    <T> T getSticky(Class<T> eventType);

    /**
     * Removes a sticky event by instance and reports the outcome as a boolean.
     */
    boolean removeSticky(Object object);

    void setListener(Listener listener);

    interface Listener {
        void onPostStarted(Object event);

        void onPostSucceeded(Object event);

        void onPostFailed(Object event);
    }
}
