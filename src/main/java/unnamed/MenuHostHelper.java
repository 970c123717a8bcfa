/*
 * Keeps the ordered list of menu providers for a menu host. createMenu and onMenuItemSelected
 * dispatch over that list, and every add or remove runs the invalidate callback so the host
 * rebuilds its menu. Providers registered with a lifecycle also get one observer, stored in
 * lifecycleCallbacks. That observer either removes the provider on ON_DESTROY, or adds and removes
 * it as the lifecycle passes a given state. Registering a provider again replaces its earlier
 * observer.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {
    /**
     * Copy-on-write lets the loops in createMenu and onMenuItemSelected run over a snapshot. A
     * provider added or removed during dispatch therefore causes no
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<MenuProvider> menuProviders = new CopyOnWriteArrayList<>();
    /**
     * Holds at most one lifecycle registration per provider; removeMenuProvider clears it together
     * with the list entry.
     */
    private final Map<MenuProvider, LifecycleContainer> lifecycleCallbacks = new HashMap<>();
    private final Runnable invalidateMenuCallback;

    public MenuHostHelper(Runnable invalidateMenuCallback) {
        this.invalidateMenuCallback = invalidateMenuCallback;
    }

    public void addMenuProvider(MenuProvider menuProvider) {
        menuProviders.add(menuProvider);
        // The list accepts duplicates, so adding the same provider twice makes it receive each
        // menu call twice.
        invalidateMenuCallback.run();
    }

    public void addMenuProvider(final MenuProvider menuProvider,
                                LifecycleHolder owner) {
        addMenuProvider(menuProvider);
        Lifecycle lifecycle = owner.getLifecycle();
        // Any earlier observer for this provider is detached first, so only the newest lifecycle
        // can remove it.
        LifecycleContainer container = lifecycleCallbacks.remove(menuProvider);
        if (container != null) {
            container.removeObserver();
        }
        lifecycleCallbacks.put(menuProvider, new LifecycleContainer(lifecycle, (source, event) -> { MenuHostHelper host = MenuHostHelper.this; host.onLifecycleDestroy(menuProvider, source, event); }));
    }

    private void onLifecycleDestroy(MenuProvider menuProvider, LifecycleHolder source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            removeMenuProvider(menuProvider);
        }
    }


    /**
     * Unlike the other overloads, this one does not add the provider now. It is added when the
     * lifecycle sends the event equal to Lifecycle.Event.d(state).
     */
    public void addMenuProvider(final MenuProvider menuProvider,
                                LifecycleHolder owner,
                                final Lifecycle.State state) {
        Lifecycle lifecycle = owner.getLifecycle();
        LifecycleContainer container = lifecycleCallbacks.remove(menuProvider);
        if (container != null) {
            container.removeObserver();
        }
        lifecycleCallbacks.put(menuProvider, new LifecycleContainer(lifecycle, (source, event) -> { MenuHostHelper host = MenuHostHelper.this; host.onLifecycleStateChanged(state, menuProvider, source, event); }));
    }

    private void onLifecycleStateChanged(Lifecycle.State state,
                                         MenuProvider menuProvider,
                                         LifecycleHolder source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.d(state)) {
            addMenuProvider(menuProvider);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            removeMenuProvider(menuProvider);
        } else if (event == Lifecycle.Event.a(state)) {
            // Only the list entry is dropped here; the observer stays registered, so a later
            // Lifecycle.Event.d(state) event adds the provider again. ON_DESTROY instead goes
            // through removeMenuProvider, which also detaches the observer.
            menuProviders.remove(menuProvider);
            invalidateMenuCallback.run();
        }
    }

    public void createMenu(Menu menu, MenuInflater menuInflater) {
        for (MenuProvider menuProvider : menuProviders) {
            menuProvider.onCreateMenu(menu, menuInflater);
        }
    }

    public boolean onMenuItemSelected(MenuItem menuItem) {
        for (MenuProvider menuProvider : menuProviders) {
            // Providers are asked in insertion order, and the first one returning true stops the
            // search.
            if (menuProvider.onMenuItemSelected(menuItem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removing a provider that was never added still runs the invalidate callback.
     */
    public void removeMenuProvider(MenuProvider menuProvider) {
        menuProviders.remove(menuProvider);
        LifecycleContainer container = lifecycleCallbacks.remove(menuProvider);
        if (container != null) {
            container.removeObserver();
        }
        invalidateMenuCallback.run();
    }

    private static class LifecycleContainer {
        final Lifecycle lifecycle;

        private LifecycleEventObserver observer;

        LifecycleContainer(Lifecycle lifecycle,
                           LifecycleEventObserver observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
            // The constructor passes the observer to lifecycle.a, and removeObserver hands that
            // same observer to lifecycle.c.
            lifecycle.a(this.observer);
        }

        void removeObserver() {
            lifecycle.c(observer);
            // Dropping the reference means this container can't detach anything after this call.
            observer = null;
        }
    }
}
