/*
 * Keeps a broadcast receiver for Wi-Fi state and connectivity changes registered with the given
 * context. It registers once when the subscriber is initialised. After that it registers on each
 * resume lifecycle event and unregisters on each pause event.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.Subscribe;

public final class ConnectivityReceiverHandler extends EventSubscriber {
    /**
     * One receiver instance is created per handler and used for every register and unregister
     * call, so unregistering removes the same object that was registered.
     */
    private final NetworkStateReceiver receiver;
    private final Context context;

    public ConnectivityReceiverHandler(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.receiver = new NetworkStateReceiver();
    }

    private final void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(this.receiver, intentFilter);
    }

    private final void unregisterReceiver() {
        context.unregisterReceiver(this.receiver);
    }

    @Override
    protected void onInit() {
        super.onInit();
        registerReceiver();
    }

    @Subscribe
    public final void onEvent(ActivityLifecycleTrigger activityLifecycleTrigger) {
        Intrinsics.checkNotNullParameter(activityLifecycleTrigger, "event");
        // Lifecycle events that are neither resume nor pause leave the registration unchanged.
        if (activityLifecycleTrigger.isOnResume()) {
            registerReceiver();
        } else if (activityLifecycleTrigger.isOnPause()) {
            unregisterReceiver();
        }
    }
}
