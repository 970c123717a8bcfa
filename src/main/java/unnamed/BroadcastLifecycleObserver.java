/*
 * Ties a listener's registration in the shared ListenerRegistry to lifecycle callbacks: onStart
 * registers it, onStop unregisters it, and onDestroy does nothing.
 */
package unnamed;

import android.content.Context;

final class BroadcastLifecycleObserver implements LifecycleMonitor {
    private final Context appContext;
    final LifecycleMonitor.Listener listener;

    BroadcastLifecycleObserver(Context context, LifecycleMonitor.Listener listener) {
        // Keeps the application context rather than the passed one, so every registry lookup in
        // register and unregister uses the same context.
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public void onStart() {
        this.register();
    }

    @Override
    public void onStop() {
        this.unregister();
    }

    @Override
    public void onDestroy() {
    }

    private void register() {
        ListenerRegistry.getInstance(this.appContext).register(this.listener);
    }

    private void unregister() {
        ListenerRegistry.getInstance(this.appContext).unregister(this.listener);
    }
}
