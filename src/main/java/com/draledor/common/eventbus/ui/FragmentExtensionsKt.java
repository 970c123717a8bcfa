/*
 * Static helpers that hold a fragment-manager action until a given lifecycle next reaches
 * ON_START. Each helper registers a one-shot observer that first removes itself and then runs the
 * action. If the lifecycle is already started when the observer is added, the lifecycle library
 * dispatches ON_START to it straight away, so the action runs immediately. If the lifecycle never
 * starts, the action never runs.
 */
package com.draledor.common.eventbus.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleObserver;

public final class FragmentExtensionsKt {

    /**
     * Strict variant: commitNow fails if the manager has already saved its state, so use it only
     * where that cannot happen.
     */
    public static final void commitNowWhenStarted(FragmentTransaction fragmentTransaction, final Lifecycle lifecycle) {
        Intrinsics.checkNotNullParameter(fragmentTransaction, "<this>");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        final FragmentTransaction transaction = fragmentTransaction;
        lifecycle.addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
            public final void onStart() {
                // Removal comes before the action so the action runs at most once, even if
                // ON_START fires again.
                lifecycle.removeObserver(this);
                transaction.commitNow();
            }
        });
    }

    /**
     * Like commitNowWhenStarted but tolerates state loss; unlike the separate observer class, it
     * neither flushes pending transactions nor posts to a view first.
     */
    public static final void commitNowAllowingStateLossWhenStarted(
            final FragmentTransaction fragmentTransaction,
            final Lifecycle lifecycle) {
        Intrinsics.checkNotNullParameter(fragmentTransaction, "<this>");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        lifecycle.addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
            public final void onStart() {
                lifecycle.removeObserver(this);
                fragmentTransaction.commitNowAllowingStateLoss();
            }
        });
    }

    /**
     * The tag and flags go unchanged to popBackStack, which queues the pop rather than running it
     * at once.
     */
    public static final void popBackStackWhenStarted(final FragmentManager fragmentManager, final Lifecycle lifecycle, final String tag, final int flags) {
        Intrinsics.checkNotNullParameter(fragmentManager, "<this>");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        lifecycle.addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
            public final void onStart() {
                lifecycle.removeObserver(this);
                fragmentManager.popBackStack(tag, flags);
            }
        });
    }
}
