/*
 * Contract for a ride-list screen: refresh and loading indicators, empty state, page count, and
 * replacing the shown items.
 */
package unnamed;

import java.util.List;

public interface RideListView extends BaseView {
    void setRefreshing(boolean refreshing);

    boolean isRefreshing();

    void setEmpty(boolean empty);

    boolean isCompletedChecked();

    void setPageCount(int pageCount);

    void clearItems();

    void showItems(List<RideListItem2> items);

    void showLoading();

    void hideLoading();
}
