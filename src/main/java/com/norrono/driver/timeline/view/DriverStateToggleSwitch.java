/*
 * Implements an on-duty/offline control made of a SwitchCompat flanked by an "off" and an "on"
 * button. The buttons and the switch route changes through a single DutyToggleListener, which
 * posts driver-state events or dialogs on AppEventBus. setOnDuty lets outside code set the state
 * silently: it detaches that listener, changes the switch, recolours the on button and reattaches
 * the listener. The sibling action classes reach the child views through the public
 * findCachedView.
 */
package com.norrono.driver.timeline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.DutyPolicy;
import unnamed.AppEventBus;
import unnamed.FragmentIds;
import unnamed.Environment2;
import unnamed.ResourceIds;
import unnamed.StringRes;
import unnamed.TimelineViewIds;
import unnamed.WarningDialogEvent;

public final class DriverStateToggleSwitch extends ConstraintLayout {
    public Map<Integer, View> viewCache;
    
    /**
     * The listener is kept in a field so that setOnDuty can reattach the same instance after
     * detaching it.
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener;
    
    /**
     * When DutyPolicy requires confirmation, the click unchecks the switch, which hands control to
     * DutyToggleListener if the switch was checked. Otherwise it only shows the info dialog and
     * leaves the switch unchanged.
     */
    private static final void handleOffClick(DriverStateToggleSwitch this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        if (DutyPolicy.INSTANCE.requiresConfirmation()) {
            ((SwitchCompat) this$0.findCachedView(TimelineViewIds.dutySwitch)).setChecked(false);
        } else {
            this$0.showConfirmDialog();
        }
    }

    /**
     * CompoundButton notifies its listener only when the checked state actually changes. Pressing
     * "on" while already on therefore posts no events.
     */
    private static final void handleOnClick(DriverStateToggleSwitch this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        ((SwitchCompat) this$0.findCachedView(TimelineViewIds.dutySwitch)).setChecked(true);
    }
    
    public DriverStateToggleSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Intrinsics.checkNotNullParameter(context, "context");

        viewCache = new LinkedHashMap<>();

        LayoutInflater.from(context).inflate(FragmentIds.driverStateToggle, this, true);

        ((Button) findCachedView(TimelineViewIds.offButton)).setTextColor(ContextCompat.getColor(context, ResourceIds.inactiveText));
        ((Button) findCachedView(TimelineViewIds.offButton)).setOnClickListener(it -> handleOffClick(this, it));

        ((Button) findCachedView(TimelineViewIds.onButton)).setTextColor(ContextCompat.getColor(context, ResourceIds.inactiveText));
        ((Button) findCachedView(TimelineViewIds.onButton)).setOnClickListener(it -> handleOnClick(this, it));

        // Created after inflation because it captures this view, and it is installed only after
        // both buttons are configured.
        checkedListener = new DutyToggleListener(this, context);

        ((SwitchCompat) findCachedView(TimelineViewIds.dutySwitch)).setOnCheckedChangeListener(checkedListener);
    }

    // Default-arguments constructor: bit 2 drops attrs, bit 4 drops defStyleAttr
    public DriverStateToggleSwitch(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
    
    public DriverStateToggleSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }
    
    /**
     * Posts a single-button warning with the offlineInfo text and no title. Its OK action is
     * EmptyAction, so dismissing the dialog changes nothing.
     */
    private final void showConfirmDialog() {
        AppEventBus eventBus = AppEventBus.INSTANCE;
        Context context = getContext();

        Intrinsics.checkNotNullExpressionValue(context, "context");

        Environment2 userInstance = Environment2.INSTANCE;

        eventBus.post(new WarningDialogEvent(
                context,
                userInstance.getString(StringRes.offlineInfo),
                null,
                userInstance.getString(StringRes.ok),
                EmptyAction.instance,
                null,
                null,
                null,
                null,
                false,
                false,
                false,
                4068,
                null
        ));
    }

    /**
     * Static bridge that lets DutyToggleListener, a separate class, trigger the private dialog
     * method.
     */
    public static final void showConfirmDialogFor(DriverStateToggleSwitch toggleSwitch) {
        toggleSwitch.showConfirmDialog();
    }
    
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));

        if (view == null) {
            view = findViewById(i);

            if (view == null) {
                view = null;
            } else {
                map.put(Integer.valueOf(i), view);
            }
        }

        return view;
    }

    /**
     * Reads the live switch state rather than a stored flag.
     */
    public final boolean isOnDuty() {
        return ((SwitchCompat) findCachedView(TimelineViewIds.dutySwitch)).isChecked();
    }
    
    public final void setOnDuty(boolean z) {
        // Detach the listener so the programmatic change posts no events
        ((SwitchCompat) findCachedView(TimelineViewIds.dutySwitch)).setOnCheckedChangeListener(null);
        ((SwitchCompat) findCachedView(TimelineViewIds.dutySwitch)).setChecked(z);

        // Only the on button is recoloured here. The off button keeps the inactive colour set in
        // the constructor.
        if (z) {
            ((Button) findCachedView(TimelineViewIds.onButton)).setTextColor(ContextCompat.getColor(getContext(), ResourceIds.activeText));
        } else {
            ((Button) findCachedView(TimelineViewIds.onButton)).setTextColor(ContextCompat.getColor(getContext(), ResourceIds.inactiveText));
        }

        ((SwitchCompat) findCachedView(TimelineViewIds.dutySwitch)).setOnCheckedChangeListener(checkedListener);
    }
}
