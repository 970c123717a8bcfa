/*
 * Fetches remote configuration when the subscriber is initialised and again on each activity start
 * event, which is delivered on a background thread. On a successful fetch, it activates the
 * fetched values, invokes the callback given at construction, and publishes a config-updated
 * event, in that order. Failures only print a stack trace. The 1800 passed to fetch is the cache
 * expiration in seconds, so a fetch within that window can be served from cached values.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RemoteConfigHandler extends EventSubscriber {

    public RemoteConfigHandler(FirebaseRemoteConfig firebaseRemoteConfig, Function0<Unit> onChangedCallback) {
        super();
        Intrinsics.checkNotNullParameter(firebaseRemoteConfig, "firebaseRemoteConfig");
        Intrinsics.checkNotNullParameter(onChangedCallback, "onChangedCallback");
        this.remoteConfig = firebaseRemoteConfig;
        this.onChanged = onChangedCallback;
    }

    public static final Companion Companion = new Companion(null);
    private final FirebaseRemoteConfig remoteConfig;
    private final Function0<Unit> onChanged;

    /**
     * Static because it needs nothing from the handler; it only prints the error.
     */
    private static final void onFetchFailed(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "it");
        exception.printStackTrace();
    }

    private static final void onFetchComplete(RemoteConfigHandler remoteConfigHandler, Task task) {
        Intrinsics.checkNotNullParameter(remoteConfigHandler, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // The complete listener also runs when the fetch fails, and this check skips that case.
        if (task.isSuccessful()) {
            remoteConfigHandler.remoteConfig.activate();
            remoteConfigHandler.onChanged.invoke();
            remoteConfigHandler.publish(new RemoteConfigUpdatedEvent());
        }
    }

    private final void fetchConfig() {
        RemoteConfigHandler remoteConfigHandler = this;
        // Both listeners are attached to the same task: the complete listener runs on success and
        // on failure, and the failure listener runs only on failure.
        this.remoteConfig.fetch(1800L)
                .addOnCompleteListener(task -> onFetchComplete(remoteConfigHandler, task))
                .addOnFailureListener(exception -> onFetchFailed(exception));
    }

    @Override
    protected void onInit() {
        super.onInit();
        fetchConfig();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ActivityLifecycleTrigger activityLifecycleTrigger) {
        Intrinsics.checkNotNullParameter(activityLifecycleTrigger, "event");
        // Only start events trigger a new fetch; other lifecycle events are ignored.
        if (activityLifecycleTrigger.isOnStart()) {
            fetchConfig();
        }
    }
}
