/*
 * View contract for the rides screen. A presenter drives it to list ride groups with an enabled
 * flag, show one ride or action items, toggle progress, loading, refresh and empty states, report
 * errors and open ride details.
 */
package unnamed;

import com.norrono.driver.kit.model.MdActionableItem;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.response.MdRidesGroup;

import java.util.List;

public interface RidesView2 extends BaseView {
    void showRidesGroups(List<MdRidesGroup> groups, boolean enabled);

    void showRide(MdRide ride);

    void showProgress();

    void hideProgress();

    void navigateToRideDetail();

    void showGenericError();

    void showActionItems(List<? extends MdActionableItem> items);

    void showEmptyState();

    void setRefreshing(boolean refreshing);

    void hideEmptyState();

    void showLoading();

    void updateView();
}
