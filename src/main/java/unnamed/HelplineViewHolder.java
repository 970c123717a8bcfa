/*
 * Binds one helpline row. The constructor looks up the name text, the phone-number text and the
 * item layout once, and keeps them for the getters. Each lookup goes through findViewCached, which
 * checks a per-holder map from resource id to view and calls findViewById only on a miss, storing
 * what it finds. All three lookups are null-checked, so a layout lacking one of those ids makes
 * construction fail.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class HelplineViewHolder extends ViewHolderWithViews {
    private final View containerView;
    private final View helplineItemView;
    private final TextView helplineNameView;
    private final TextView helplinePhoneView;
    /**
     * Keyed by resource id and shared by every findViewCached call on this holder.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public HelplineViewHolder(View containerView) {
        super(containerView, null);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        // Must be assigned before the lookups below, because findViewCached reaches the layout
        // through getContainerView.
        this.containerView = containerView;
        TextView textView = (TextView) findViewCached(ViewIds.viewHelplineNameTextView);
        Intrinsics.checkNotNullExpressionValue(textView, "viewHelplineNameTextView");
        this.helplineNameView = textView;
        TextView textView2 = (TextView) findViewCached(ViewIds.viewHelplinePhoneNumberTextView);
        Intrinsics.checkNotNullExpressionValue(textView2, "viewHelplinePhoneNumberTextView");
        this.helplinePhoneView = textView2;
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewCached(ViewIds.viewHelplineItemView);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "viewHelplineItemView");
        this.helplineItemView = constraintLayout;
    }

    public final TextView getHelplineNameView() {
        return this.helplineNameView;
    }

    public final TextView getHelplinePhoneView() {
        return this.helplinePhoneView;
    }

    public final View getHelplineItemView() {
        return this.helplineItemView;
    }

    public View getContainerView() {
        return this.containerView;
    }

    public View findViewCached(int resId) {
        View view = this.viewCache.get(Integer.valueOf(resId));
        if (view == null) {
            View container = getContainerView();
            if (container == null) {
                return null;
            }
            view = container.findViewById(resId);
            // Ids that are not found are not cached, so a repeated request for one searches the
            // layout again.
            if (view == null) {
                return null;
            }
            this.viewCache.put(Integer.valueOf(resId), view);
        }
        return view;
    }
}
