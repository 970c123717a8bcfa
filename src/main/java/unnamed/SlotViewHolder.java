/*
 * Finds the five views of a timeline slot row once, when the holder is constructed, and exposes
 * them through getters, so code binding a slot sets texts, visibility and listeners without
 * searching the row again. A missing id in the inflated layout leaves its field null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.norrono.driver.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row holder of a free slot on the timeline: its start time and length, the book button with its
 * label, and the current-time marker (a child of the row's ConstraintLayout).
 */
public final class SlotViewHolder extends ViewHolderWithViews {
    private final TextView startTimeTextView;
    private final TextView durationTextView;
    private final View bookButton;
    private final TextView bookButtonTextView;
    private final View currentTimeMarkerView;

    public SlotViewHolder(View containerView) {
        super(containerView, null);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        this.startTimeTextView = containerView.findViewById(R.id.viewSlotItemStartTimeTextView);
        this.durationTextView = containerView.findViewById(R.id.viewSlotItemDurationTextView);
        // The button and its label are separate views: text goes on bookButtonTextView, while
        // bookButton is a plain View with no text of its own.
        this.bookButton = containerView.findViewById(R.id.viewSlotItemBookButton);
        this.bookButtonTextView = containerView.findViewById(R.id.viewSlotItemBookButtonTextView);
        // Kept as a plain View; only the view itself is held, no text.
        this.currentTimeMarkerView = containerView.findViewById(R.id.viewSlotItemCurrentTimeMarkerView);
    }

    public final TextView getStartTimeTextView() {
        return startTimeTextView;
    }

    public final TextView getDurationTextView() {
        return durationTextView;
    }

    public final View getBookButton() {
        return bookButton;
    }

    public final TextView getBookButtonTextView() {
        return bookButtonTextView;
    }

    public final View getCurrentTimeMarkerView() {
        return currentTimeMarkerView;
    }
}
