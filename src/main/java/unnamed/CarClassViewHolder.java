/*
 * Holds one list row's container view and finds its checkable car class item once, at
 * construction, so binding code can reuse the stored CheckableItemView instead of searching the
 * view tree again.
 */
package unnamed;

import com.norrono.driver.R;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CarClassViewHolder extends ViewHolderWithViews {

    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    private final View containerView;

    private final CheckableItemView carClassView;

    public final CheckableItemView getCarClassView() {
        return this.carClassView;
    }

    public View getContainerView() {
        return this.containerView;
    }

    public CarClassViewHolder(View containerView) {
        super(containerView, null);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        this.containerView = containerView;

        // The lookup runs in the constructor, so a row layout without viewCarClassItem fails here
        // on the null check, and a view of another type fails the cast.
        View view = this.getContainerView().findViewById(R.id.viewCarClassItem);
        Intrinsics.checkNotNullExpressionValue(view, "containerView.findViewById(R.id.viewCarClassItem)");
        this.carClassView = (CheckableItemView) view;
    }
}
