package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.norrono.driver.kit.model.MdSeenRide;
import com.norrono.driver.kit.model.response.MdRidesGroup;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The available-rides screen as RidesPresenter drives it.
 */
public interface RidesView {
    Context getContext();

    Activity getActivity();

    /** The full-screen loading state (the first load, the vehicle classes). */
    void showLoading();

    void hideLoadingIndicator();

    /** A further page is loading: a loading row below the rides. */
    void showRefreshing();

    void hideRefreshing();

    /** The message banner: shown with [message] and a tap [action], or hidden. */
    void setLoading(boolean visible, String message, Function0<Unit> action);

    /** Hides the message banner. */
    void hideFeedback();

    void showTripSummary(String summary);

    void showGroups(List<MdRidesGroup> groups);

    void showEmpty();

    void showList();

    /** Pull to refresh is off (the driver may not accept rides). */
    void showNoConnection();

    /** Tells the driver that no rides can be shown. */
    void showOfflineMessage();

    /** Drops the rides shown; paging starts again. */
    void clearItems();

    /** The applied filters, as chips above the rides. */
    void setItems(List<? extends ListItem2> items);

    /** Rides the driver has opened are marked as seen. */
    void observeSeenRides(LiveData<List<MdSeenRide>> seenRides);
}
