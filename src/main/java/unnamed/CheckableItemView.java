/*
 * Builds a list row with a title, a subtitle and a checkbox, and exposes it as a Checkable whose
 * whole row toggles the box. The constructor inflates the layout into this view, sets the
 * background and texts, and wires two listeners: a row click toggles the checkbox, and a checkbox
 * change writes the checked field and calls an optional Kotlin callback. Child views are reached
 * through findCachedView, which memoises them in viewCache. setChecked writes both the field and
 * the checkbox, so the two agree whichever path changed the state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.text.StringsKt;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CheckableItemView extends ConstraintLayout implements Checkable {
    /**
     * Mirrors the checkbox state; written by setChecked and again by the checkbox callback.
     */
    private boolean checked;

    /**
     * Optional callback given the new state on each checkbox change; null means nobody is told.
     */
    private Function1<? super Boolean, Unit> checkedChangeListener;

    /**
     * Child views by resource id, filled lazily by findCachedView and holding only views that were
     * found.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public CheckableItemView(Context context, AttributeSet attrs, int defStyleAttr, String title, String subtitle, boolean checked) {
        super(context, attrs, defStyleAttr);

        Intrinsics.checkNotNullParameter(context, "context");

        // attachToRoot true makes the inflated children children of this view, so findViewById on
        // this view can reach them.
        LayoutInflater.from(context).inflate(LayoutResources.checkableItemView, this, true);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
        setId(ResourceIds2.checkableItemView);

        // Resolving the theme's selectableItemBackground with resolveRefs true yields a drawable
        // resource id, giving the row the platform touch feedback.
        TypedValue outValue = new TypedValue();
        context
                .getTheme()
                .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setBackgroundResource(outValue.resourceId);

        setTitle(title);
        setSubtitle(subtitle);

        final CheckableItemView self = this;
        ((CheckBox) findCachedView(ResourceIds2.checkBox)).setOnCheckedChangeListener((button, isChecked) -> {
            handleCheckedChange(self, button, isChecked);
        });

        setOnClickListener((clicked) -> {
            handleClick(self, clicked);
        });

        // Runs after both listeners are attached, so the initial state passes through
        // handleCheckedChange; checkedChangeListener is still null here, so no callback fires
        // during construction.
        setChecked(checked);
    }

    /**
     * Uses the default value for every argument whose bit is set in {@code defaultsMask}.
     */
    public CheckableItemView(Context context, AttributeSet attrs, int defStyleAttr, String title, String subtitle, boolean checked, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: a mask of 0x38 passes a null title, a null subtitle and false for checked; bit
        // 1 is not consulted, so context is always used as given.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr, (defaultsMask & 8) != 0 ? null : title,
                (defaultsMask & 0x10) == 0 ? subtitle : null, (defaultsMask & 0x20) == 0 ? checked : false);
    }

    /**
     * Called on each change of the checkbox state, whether from setChecked, toggle or a row click,
     * so the field and callback always follow the checkbox.
     */
    private static final void handleCheckedChange(CheckableItemView this$0, CompoundButton button, boolean isChecked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.checked = isChecked;
        Function1 listener = this$0.checkedChangeListener;
        if (listener != null) {
            listener.invoke(isChecked);
        }
    }

    /**
     * Toggles the checkbox rather than the field; the new state then comes back through
     * handleCheckedChange.
     */
    private static final void handleClick(CheckableItemView this$0, View clicked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((CheckBox) this$0.findCachedView(ResourceIds2.checkBox)).toggle();
    }

    /**
     * Null or blank text, e.g. "  ", sets the title to GONE so it takes no space; otherwise it is
     * made visible and filled. Returns this for chaining.
     */
    public final CheckableItemView setTitle(String title) {
        if (title == null || StringsKt.isBlank(title)) {
            ((TextView) this.findCachedView(ResourceIds2.title)).setVisibility(8);
        } else {
            ((TextView) this.findCachedView(ResourceIds2.title)).setVisibility(0);
            ((TextView) this.findCachedView(ResourceIds2.title)).setText(title);
        }
        return this;
    }

    /**
     * Same rule as setTitle, applied to the subtitle view.
     */
    public final CheckableItemView setSubtitle(String subtitle) {
        if (subtitle == null || StringsKt.isBlank(subtitle)) {
            ((TextView) this.findCachedView(ResourceIds2.subtitle)).setVisibility(8);
        } else {
            ((TextView) this.findCachedView(ResourceIds2.subtitle)).setVisibility(0);
            ((TextView) this.findCachedView(ResourceIds2.subtitle)).setText(subtitle);
        }
        return this;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // The field is set first; if the checkbox state differs, its listener then sets the field
        // again to the same value and notifies the callback.
        this.checked = checked;
        ((CheckBox) this.findCachedView(ResourceIds2.checkBox)).setChecked(checked);
    }

    @Override
    public void toggle() {
        // Goes through setChecked, so the callback runs just as it does on a click.
        this.setChecked(!isChecked());
    }

    /**
     * A miss calls findViewById and caches only a non-null result; an id that is not found returns
     * null and is looked up again on the next call.
     */
    public View findCachedView(int id) {
        Map cache = this.viewCache;
        Object cached = cache.get(id);
        if (cached == null) {
            View found = this.findViewById(id);
            if (found != null) {
                cache.put(id, found);
            } else {
                found = null;
            }
            cached = found;
        }

        return (View) cached;
    }

    /**
     * Same effect as setOnCheckedChangeListener(null).
     */
    public final void clearListener() {
        this.checkedChangeListener = null;
    }

    public final void setOnCheckedChangeListener(Function1<? super Boolean, Unit> listener) {
        this.checkedChangeListener = listener;
    }

    public final void setCustomPadding(int left, int top, int right, int bottom) {
        this.setPadding(left, top, right, bottom);
    }
}
