package unnamed;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row holder of LabelListAdapter. A tap on the row goes to the listener, when there is one.
 */
public final class LabelViewHolder extends ViewHolderWithViews {
    private final Map<Integer, View> viewCache = new LinkedHashMap<>();

    public LabelViewHolder(View containerView, LabelClickListener listener) {
        super(containerView, null);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        if (listener != null) {
            containerView.setOnClickListener(v -> listener.onLabelClicked(getAdapterPosition()));
        }
    }

    /** The row's view with this id, looked up once. */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) viewCache.put(id, view);
        }
        return view;
    }
}
