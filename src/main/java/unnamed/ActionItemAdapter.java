package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ActionItemAdapter extends RecyclerView.g<ItemViewHolder> {
    private List<ListItem> items = CollectionUtilsKt.g();

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        vl0.f(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(RideConfirmLayouts.actionItem, parent, false);
        vl0.e(view, "from(parent.context).inf\u2026tion_item, parent, false)");
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        vl0.f(holder, "holder");
        holder.getTitleView().setText(items.get(position).getTitle());
        // The click uses the bind-time position. setItems() refreshes every row, so captured
        // positions stay in step with the list.
        holder.getClickView().setOnClickListener((v) -> runItemAction(this, position, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setItems(List<ListItem> list) {
        vl0.f(list, "list");
        // Stored by reference. Later changes by the caller show only after another notify.
        items = list;
        notifyDataSetChanged();
    }

    private static final void runItemAction(ActionItemAdapter this$0, int position, View it) {
        vl0.f(this$0, "this$0");
        this$0.items.get(position).getAction().invoke();
    }
}
