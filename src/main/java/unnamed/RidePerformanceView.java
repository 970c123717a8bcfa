/*
 * View contract, on top of BaseView, for showing ride performance items, a count, the current page
 * and a message.
 */
package unnamed;

import com.norrono.driver.kit.model.MdRidePerformanceItem;

import java.util.ArrayList;

public interface RidePerformanceView extends BaseView {

    void showPerformanceItems(ArrayList<MdRidePerformanceItem> items);

    void showCount(int count);

    void setCurrentPage(int page);

    void showMessage(String message);
}
