/*
 * Binds a list of label items to rows that show text and an optional leading icon. Clicks are
 * handled by the LabelViewHolder, which gets the listener (possibly null) when each row is
 * created.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LabelListAdapter extends RecyclerView.Adapter<LabelViewHolder> {
    /**
     * The list reference is stored as given and the adapter never signals changes, so the caller
     * must notify the adapter after changing the list.
     */
    private final List<LabelItem> labelItems;
    private final LabelClickListener listener;

    public LabelListAdapter(List<LabelItem> labels, LabelClickListener listener) {
        super();
        Intrinsics.checkNotNullParameter(labels, "labels");
        this.labelItems = labels;
        this.listener = listener;
    }

    // Constructor used for calls that leave out the optional listener (bit 2 of the mask).
    public LabelListAdapter(List labels, LabelClickListener listener, int mask, DefaultConstructorMarker marker) {
        // When bit 2 of the mask is set, the listener argument is ignored and null is used
        // instead.
        this(labels, (mask & 2) != 0 ? null : listener);
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(LabelLayouts.iconsListItem, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026cons_list, parent, false)");
        return new LabelViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(LabelViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The text and the icon both go on the same text view, found through the holder's cache by
        // this id.
        int textId = ToolbarIds.itemText;
        ((TextView)holder.findCachedView(textId)).setText((CharSequence) this.labelItems.get(position).getText());
        // -1 means the item has no icon, so a recycled row's drawable is cleared.
        if (((LabelItem)this.labelItems.get(position)).getIconRes() != -1) {
            TextView textView = (TextView)holder.findCachedView(textId);
            // The drawable is loaded with the text view's context and placed in the left slot at
            // its intrinsic size.
            textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(((TextView)holder.findCachedView(textId)).getContext(), ((LabelItem)this.labelItems.get(position)).getIconRes()), null, null, null);
        } else {
            ((TextView)holder.findCachedView(textId)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

    }

    @Override
    public int getItemCount() {
        return this.labelItems.size();
    }

}
