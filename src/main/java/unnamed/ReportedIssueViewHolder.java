/*
 * Holds the views of one reported-issue list row for a RecyclerView. The constructor looks up five
 * child views once through findCachedView, which memoizes lookups by id in viewCache, checks that
 * each one is non-null and keeps it in a final field. The getters then hand those fields to
 * whatever binds the row. The container view must be non-null, and every lookup must succeed or
 * construction fails.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ReportedIssueViewHolder
        extends RecyclerView.ViewHolder {

    private final View containerView;

    private final TextView reservationIdTextView;

    private final TextView statusImageView;

    private final TextView issueTitleTextView;

    private final TextView issueDescriptionTextView;

    private final View countryItemView;

    /**
     * Maps ids to views for findCachedView. Only views that were found are stored, so a missing id
     * is searched again on each call.
     */
    public Map viewCache = new LinkedHashMap();

    /**
     * Returns the cached view for id i. Otherwise it searches the container view and caches a
     * non-null hit, returning null when the id is absent.
     */
    public View findCachedView(int i) {
        Map map = viewCache;
        View view = (View) map.get(i);
        if (view == null) {
            View containerView = getContainerView();

            if (containerView != null) {
                view = containerView.findViewById(i);
                if (view != null) map.put(i, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    public View getContainerView() {
        return containerView;
    }

    public final TextView getIssueDescriptionTextView() {
        return issueDescriptionTextView;
    }

    public final View getCountryItemView() {
        return countryItemView;
    }

    public final TextView getIssueTitleTextView() {
        return issueTitleTextView;
    }

    public final TextView getReservationIdTextView() {
        return reservationIdTextView;
    }

    public final TextView getStatusImageView() {
        return statusImageView;
    }

    public ReportedIssueViewHolder(View containerView) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");

        viewCache = new LinkedHashMap();

        // The container must be set before the first findCachedView call below, since every lookup
        // searches it.
        this.containerView = containerView;

        TextView textView =
                (TextView) findCachedView(ViewIds.viewReportedIssuesListItemReservationIdTextView);

        // Throws when the row layout lacks this id, so a holder never holds a null child view.
        Intrinsics.checkNotNullExpressionValue(
                textView, "viewReportedIssuesListItemReservationIdTextView");

        this.reservationIdTextView = textView;

        TextView textView2 =
                (TextView) findCachedView(ViewIds.viewReportedIssuesListItemStatusImageView);

        Intrinsics.checkNotNullExpressionValue(
                textView2, "viewReportedIssuesListItemStatusImageView");

        this.statusImageView = textView2;

        TextView textView3 =
                (TextView) findCachedView(ViewIds.viewReportedIssuesListItemIssueTitleTextView);

        Intrinsics.checkNotNullExpressionValue(
                textView3, "viewReportedIssuesListItemIssueTitleTextView");

        this.issueTitleTextView = textView3;

        TextView textView4 =
                (TextView) findCachedView(ViewIds.viewReportedIssuesListItemIssueDescriptionTextView);

        Intrinsics.checkNotNullExpressionValue(
                textView4, "viewReportedIssuesListItemIssueDescriptionTextView");

        this.issueDescriptionTextView = textView4;

        ConstraintLayout constraintLayout =
                (ConstraintLayout) findCachedView(ViewIds.countryItemView);

        Intrinsics.checkNotNullExpressionValue(constraintLayout, "countryItemView");

        this.countryItemView = constraintLayout;
    }
}
