/*
 * Keeps the header row's title view, looked up once when the holder is built so each bind reuses
 * it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * A section header row of the contact-support list.
 */
public final class SectionHeaderViewHolder extends ViewHolderWithViews {
    private final TextView titleView;

    public SectionHeaderViewHolder(View view) {
        super(view, null);
        // Null when the row's layout has no view with this id.
        this.titleView = view.findViewById(HelplineIds.headerTitle);
    }

    public TextView getTitleView() {
        return titleView;
    }
}
