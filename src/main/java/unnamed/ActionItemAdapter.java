/*
 * Shows a list of items as rows, each with a title and a clickable view that runs that item's
 * action. The list starts empty and is only replaced as a whole through setItems, which redraws
 * every row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ActionItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * Empty at first, so getItemCount returns 0 until setItems is called.
     */
    private List<ListItem> items = CollectionsKt.emptyList();

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(RideConfirmLayouts.actionItem, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026tion_item, parent, false)");
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.getTitleView().setText(items.get(position).getTitle());
        // The listener keeps the position from bind time. That stays correct because setItems
        // calls notifyDataSetChanged, so every row is bound again with positions from the new
        // list.
        holder.getClickView().setOnClickListener((v) -> runItemAction(this, position, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setItems(List<ListItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        items = list;
        // Needed because the whole list is swapped at once; without it, visible rows would keep
        // old titles and click positions.
        notifyDataSetChanged();
    }

    private static final void runItemAction(ActionItemAdapter this$0, int position, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The item is looked up in the current list when the click happens, not when the row was
        // bound.
        this$0.items.get(position).getAction().invoke();
    }
}
