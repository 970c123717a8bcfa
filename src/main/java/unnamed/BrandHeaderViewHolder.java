/*
 * Holds the views of a brand header row. The constructor looks up the select-all layout, its text
 * view and the brand text view once through findCachedView and keeps them in fields, so binders
 * read them through the getters without further lookups.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BrandHeaderViewHolder extends ViewHolderWithViews {

    public Map<Integer, View> viewCache;

    private final View containerView;

    private final View selectAllCarClassLayout;
    private final TextView selectAllCarClassTextView;
    private final TextView brandTextView;

    public BrandHeaderViewHolder(View containerView) {
        super(containerView, null);

        Intrinsics.checkNotNullParameter(containerView, "containerView");
        // The cache and containerView must both be set before the lookups below, since
        // findCachedView reads both of them.
        this.viewCache = new LinkedHashMap<>();
        this.containerView = containerView;
        ConstraintLayout layout = (ConstraintLayout) this.findCachedView(ResourceIds2.viewBrandHeaderSelectAllCarClassLayout);
        // Throws if the row's view lacks this id, so a layout without these views fails at
        // construction rather than when the row is bound.
        Intrinsics.checkNotNullExpressionValue(layout, "viewBrandHeaderSelectAllCarClassLayout");
        this.selectAllCarClassLayout = layout;
        TextView selectAllView = (TextView) this.findCachedView(ResourceIds2.viewBrandHeaderSelectAllCarClassTextView);
        Intrinsics.checkNotNullExpressionValue(selectAllView, "viewBrandHeaderSelectAllCarClassTextView");
        this.selectAllCarClassTextView = selectAllView;
        TextView brandView = (TextView) this.findCachedView(ResourceIds2.viewBrandHeaderBrandTextView);
        Intrinsics.checkNotNullExpressionValue(brandView, "viewBrandHeaderBrandTextView");
        this.brandTextView = brandView;
    }

    /**
     * Returns the cached view for the id, or else searches the container and caches only a view it
     * finds; a missing id yields null and is searched for again on the next call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View container = getContainerView();
            if (container != null) {
                view = container.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    public View getContainerView() {
        return this.containerView;
    }

    public final TextView getBrandTextView() {
        return brandTextView;
    }

    public final TextView getSelectAllCarClassTextView() {
        return this.selectAllCarClassTextView;
    }
}
