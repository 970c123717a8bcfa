/*
 * Defers committing a fragment transaction, allowing state loss, until the fragment's lifecycle
 * first reaches ON_START. The fields are read when onStart fires. On start the observer
 * unregisters itself and posts a task to the fragment's view. That task flushes pending
 * transactions and then commits the held transaction at once, unless the fragment has lost its
 * manager by then.
 */
package com.draledor.common.eventbus.ui;

import androidx.lifecycle.LifecycleObserver;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

public final class FragmentExtensionsKt$commitNowAllowingStateLossWhenStarted$1 implements LifecycleObserver {
    /**
     * Must be assigned before the observer is registered, because onStart dereferences both fields
     * without a null check.
     */
    Fragment $fragment;
    FragmentTransaction $this_commitNowAllowingStateLossWhenStarted;

    // Runs pending transactions first, then commits the given transaction, if the fragment is still attached.
    private static final void popAndCommitNow(
            Fragment $fragment,
            FragmentTransaction $this_commitNowAllowingStateLossWhenStarted) {
        Intrinsics.checkNotNullParameter($fragment, "$fragment");
        Intrinsics.checkNotNullParameter($this_commitNowAllowingStateLossWhenStarted, "$this_commitNowAllowingStateLossWhenStarted");
        FragmentManager fragmentManager = $fragment.getFragmentManager();
        if (fragmentManager != null) {
            // Pending transactions run first, so queued work is applied before this commit rather
            // than after it.
            fragmentManager.executePendingTransactions();
            $this_commitNowAllowingStateLossWhenStarted.commitNowAllowingStateLoss();
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public final void onStart() {
        // Unregistered before anything else so the commit is attempted at most once, even if the
        // fragment starts again.
        this.$fragment.getLifecycle().removeObserver(this);
        View view = this.$fragment.getView();
        // With no view, nothing is posted and the transaction is dropped, since the observer is
        // already gone.
        if (view != null) {
            Fragment $fragment = this.$fragment;
            FragmentTransaction $this_commitNowAllowingStateLossWhenStarted = this.$this_commitNowAllowingStateLossWhenStarted;
            // Posting moves the commit out of the lifecycle callback to a later message on the
            // view's thread; the locals above fix the values the lambda captures.
            view.post(() -> {
                FragmentExtensionsKt$commitNowAllowingStateLossWhenStarted$1.popAndCommitNow($fragment, $this_commitNowAllowingStateLossWhenStarted);
            });
        }
    }
}
