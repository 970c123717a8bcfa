package unnamed;

import androidx.fragment.app.Fragment;

import com.norrono.driver.kit.model.MdRide;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The ride-details screen as its presenters see it (RideDetailsFragment): the ride's cards, the
 * action button or the accept/reject pair, the banner, the requisites tooltip button, the action
 * sheet and the progress overlay.
 */
public interface RideView extends BaseView {

    /** Binds the ride to every card of the screen and draws it on the map. */
    void renderRide(MdRide ride, List<LabelItem> requisites);

    /**
     * The bottom action area: one primary button labelled [label] (disabled, with [disabledButtonText]
     * beside it, unless [actionEnabled]) or, for an automated reservation, the accept/reject pair
     * counting down to [automatedReservationExpirationDate].
     */
    void updateActionButtons(boolean actionsVisible, boolean actionEnabled,
                             boolean shouldShowAcceptRejectButtonsForAutomatedReservation,
                             Date automatedReservationExpirationDate, String disabledButtonText,
                             String label, Function0<Unit> actionCallback);

    /** The passenger count row (hidden for 0). */
    void showQuantity(int quantity);

    /** The button that shows [toolTipText] when tapped (the ride's requisites). */
    void showTooltipButton(String labelText, String toolTipText);

    /** Hides the tooltip button. */
    void hideBanner();

    void showHotRide(boolean isHotRide, String tag);

    /** The status banner above the ride (completed, cancelled). */
    void showBanner(int visibility, int background, int textToShow);

    /** Covers the ride's cards while it (re)loads. */
    void showOverlay();

    void hideOverlay();

    /** The button that opens the action sheet. */
    void setActionVisible(boolean visible);

    void setActions(List<ListItem> actions);

    void hideActionSheet();

    void setVatInvoiceMessageVisible(boolean isVisible);

    void setLoadingVisibility(int visibility);

    /** The preferred-customer header (the customer asked for this driver). */
    void setPreferredVisibility(int visibility);

    /** The driver's own price, labelled [label]. */
    void showDriverPrice(boolean visible, String label);

    /** The free waiting time at the pickup, in minutes. */
    void showFreeWaitingTime(int minutes);

    /** Closes the vehicle selection that was opened for this ride. */
    void hideVehicleSelection();

    /** The progress overlay over the whole app (BaseFragment). */
    void showProgress(boolean dismissible, String message);

    void hideProgress(boolean cancelled, String tag);

    /** Closes the screen. */
    void dismissRide();

    Fragment asFragment();
}
