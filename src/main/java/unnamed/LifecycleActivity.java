/*
 * A plain Activity that keeps its own lifecycle registry and sends key events through androidx
 * key-dispatch helpers. A key event goes to the decor-view helper check first. If that check does
 * not consume it, the event goes to a second helper, with this activity passed as the callback.
 * onCreate calls a lifecycle helper with this activity. onSaveInstanceState moves the registry to
 * CREATED before any state is saved.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public class LifecycleActivity extends Activity implements LifecycleHolder, androidx.core.view.c.a {

    private androidx.lifecycle.i lifecycleRegistry;

    private MapEntries<Class<Object>, Object> componentMap;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View decorView = this.getWindow().getDecorView();
        // A true result here consumes the event, so neither the second helper nor plain Activity
        // dispatch sees it.
        if (decorView != null && androidx.core.view.c.d(decorView, event)) {
            return true;
        }

        // This activity is passed as the callback, and its z override is the route to the
        // framework's own dispatchKeyEvent.
        return androidx.core.view.c.e(this, decorView, this, event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        View decorView = this.getWindow().getDecorView();
        if (decorView != null && androidx.core.view.c.d(decorView, event)) {
            return true;
        }

        return super.dispatchKeyShortcutEvent(event);
    }

    // Hands the key event to the plain Activity dispatch.
    @Override
    public boolean z(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.lifecycle.m.g(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Runs before super, so the registry change happens before the framework writes the saved
        // state.
        this.lifecycleRegistry.j(androidx.lifecycle.f.c.CREATED);
        super.onSaveInstanceState(outState);
    }

    @Override
    public androidx.lifecycle.f getLifecycle() {
        return lifecycleRegistry;
    }

    public LifecycleActivity() {
        this.componentMap = new MapEntries<>();
        // getLifecycle returns this registry, which is built with this activity as its owner.
        this.lifecycleRegistry = new androidx.lifecycle.i(this);
    }
}
