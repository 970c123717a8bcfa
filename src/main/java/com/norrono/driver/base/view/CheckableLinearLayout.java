/*
 * Lays out children like LinearLayoutCompat while keeping its own checked flag, which every click
 * flips. The flag shows in its drawable state and is copied to every Checkable descendant at any
 * depth. setChecked is the only path that changes the flag; toggle, performClick and state restore
 * all go through it, and it survives recreation inside a CheckedSavedState that wraps the
 * superclass state.
 */
package com.norrono.driver.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.CheckedSavedState;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CheckableLinearLayout extends LinearLayoutCompat implements Checkable {
    private boolean checked;
    public Map<Integer, View> views;

    // Propagates the checked state to all checkable descendants
    private void setChildrenChecked(final ViewGroup group, final boolean checked) {
        // Walks depth-first; a view that is both Checkable and a ViewGroup is set itself and then
        // has its own children set too.
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View it = group.getChildAt(i);
            if (it instanceof Checkable) {
                ((Checkable) it).setChecked(checked);
            }
            if (it instanceof ViewGroup) {
                this.setChildrenChecked((ViewGroup) it, checked);
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        final Drawable mBackground = this.getBackground();
        if (mBackground != null) {
            // Pushes the new state, checked included, into the background and asks for a redraw so
            // the change appears at once.
            mBackground.setState(this.getDrawableState());
            this.invalidate();
        }
    }

    @Override
    protected int[] onCreateDrawableState(final int extraSpace) {
        // Reserves one extra slot so merging the one-entry checked set below has room in the
        // returned array.
        final int[] onCreateDrawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.isChecked()) {
            ViewGroup.mergeDrawableStates(onCreateDrawableState, CheckableLinearLayout.CHECKED_STATE_SET);
        }
        Intrinsics.checkNotNullExpressionValue(onCreateDrawableState, "drawableState");
        return onCreateDrawableState;
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Any Parcelable that is not a CheckedSavedState makes this cast throw ClassCastException.
        final CheckedSavedState savedState = (CheckedSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.setChecked(savedState.isChecked());
        this.requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // When the superclass saves nothing, this returns null and the checked flag is not kept.
        final Parcelable onSaveInstanceState = super.onSaveInstanceState();
        CheckedSavedState srcParcel;
        if (onSaveInstanceState != null) {
            srcParcel = new CheckedSavedState(onSaveInstanceState);
        }
        else {
            srcParcel = null;
        }
        if (srcParcel != null) {
            srcParcel.setChecked(this.checked);
        }
        return srcParcel;
    }

    @Override
    public boolean performClick() {
        // Toggles before super.performClick, so click listeners already see the new state.
        this.toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(final boolean checked) {
        // Acts only on a real change: setting the current value again neither refreshes the
        // drawable state nor resyncs children that were changed on their own.
        if (this.checked != checked) {
            this.checked = checked;
            this.refreshDrawableState();
            this.setChildrenChecked(this, this.checked);
        }
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }
    public static final CheckableLinearLayout.Companion Companion;
    private static final int[] CHECKED_STATE_SET;
    @Override
    public void toggle() {
        this.setChecked(!this.checked);
    }

    public CheckableLinearLayout(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.views = new LinkedHashMap();
        // Makes the layout clickable so taps reach performClick and toggle it.
        this.setClickable(true);
    }

    public /* synthetic */ CheckableLinearLayout(final Context context, final AttributeSet set, final int defStyleAttr, final int mask, final DefaultConstructorMarker marker) {
        // Mask bit 2 replaces set with null and bit 4 replaces defStyleAttr with 0; the
        // two-argument constructor passes mask 4, so set is kept and defStyleAttr becomes 0.
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CheckableLinearLayout(final Context context, final AttributeSet set) {
        this(context, set, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    //////////////
    // COMPANION //
    //////////////

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
    static {
        Companion = new Companion(null);
        // The single entry merged into the drawable state while checked.
        CHECKED_STATE_SET = new int[] { 16842912 };
    }

}
