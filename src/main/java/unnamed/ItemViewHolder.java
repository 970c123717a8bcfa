package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrono.driver.R;

/** A row of the action sheet (layout action_item): the action's title; the whole row is tapped. */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.actionTitle);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public View getClickView() {
        return itemView;
    }
}
