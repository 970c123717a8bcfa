/*
 * Collects the view ids of the ride-details cards, the action sheet and the reassignment screen
 * under Java constant names. Each constant is just an R.id value, and findViewById searches only
 * the tree it is called on, so the same id in two layouts is found separately in each.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * View ids of the ride-details cards, the action sheet and the reassignment screen.
 */
public final class DialogViewIds {
    /**
     * These are plain ints from R.id with no type attached: a view found with one must still be
     * cast to the class its layout declares.
     */
    public static final int AIRPORT_ARRIVAL = R.id.airportArrival;
    public static final int ARRIVAL_TIME_STRIKE = R.id.arrivalTimeStrike;
    public static final int BUFFER_TIME = R.id.bufferTime;
    public static final int DESTINATION_GROUP = R.id.destinationGroup;
    public static final int DESTINATION_TEXT = R.id.destinationText;
    public static final int DRIVERS_LIST = R.id.driversList;
    public static final int EXPAND_BUTTON = R.id.expandButton;
    public static final int FLIGHT_STATUS = R.id.flightStatus;
    public static final int LAST_UPDATED = R.id.lastUpdated;
    public static final int MESSAGE_TEXT = R.id.messageText;
    public static final int NO_BUFFER = R.id.noBuffer;
    public static final int ORIGIN_SECTION = R.id.originSection;
    public static final int ORIGIN_TEXT = R.id.originText;
    public static final int PICKUP_CONTAINER = R.id.pickupContainer;
    public static final int PICKUP_DATE = R.id.pickupDate;
    public static final int PICKUP_TIME = R.id.pickupTime;
    public static final int PREVIOUS_DESTINATION = R.id.previousDestination;
    public static final int PREVIOUS_LABEL = R.id.previousLabel;
    public static final int PREVIOUS_ORIGIN = R.id.previousOrigin;
    public static final int PREVIOUS_PICKUP_DATE = R.id.previousPickupDate;
    public static final int PREVIOUS_PICKUP_LABEL = R.id.previousPickupLabel;
    public static final int PREVIOUS_PICKUP_TIME = R.id.previousPickupTime;
    public static final int PREVIOUS_SECTION = R.id.previousSection;
    public static final int PROGRESS_LAYOUT = R.id.progressLayout;
    public static final int REASSIGN_BUTTON = R.id.reassignButton;
    public static final int TRACKING_GROUP = R.id.trackingGroup;
    public static final int TRACKING_LINK = R.id.trackingLink;
    public static final int TRACKING_STATUS = R.id.trackingStatus;
    public static final int TRANSPORTATION_INFO = R.id.transportationInfo;
    public static final int TRANSPORT_GROUP = R.id.transportGroup;
    public static final int TRANSPORT_ICON = R.id.transportIcon;
    public static final int TRANSPORT_IMAGE = R.id.transportImage;
    public static final int TRANSPORT_LABEL = R.id.transportLabel;
    public static final int TRANSPORT_NUMBER = R.id.transportNumber;
    /**
     * Generic ids such as button and closeButton can occur in more than one layout; findViewById
     * returns the first match in a depth-first walk of the tree it searches, so call it on the
     * nearest container.
     */
    public static final int actionsList = R.id.actionsList;
    public static final int button = R.id.button;
    public static final int closeButton = R.id.closeButton;
    public static final int licenseNumber = R.id.licenseNumber;
    public static final int previousVehicleType = R.id.previousVehicleType;
    public static final int previousVehicleTypeLabel = R.id.previousVehicleTypeLabel;
    public static final int vehicleInfoAction = R.id.vehicleInfoAction;
    public static final int vehicleTypeDescription = R.id.vehicleTypeDescription;
    public static final int vehicleTypeTitle = R.id.vehicleTypeTitle;
    /**
     * From here the constant names differ from the ids they hold, for example COUNTDOWN_TEXT is
     * pickUpCountdownText, RETRY_TEXT is penaltyPolicyLink and IMAGE_BUTTON is returnCloseButton,
     * so search the layouts by the resource id, not the constant name.
     */
    public static final int COUNTDOWN_TEXT = R.id.pickUpCountdownText;
    public static final int CONFIRM_BUTTON = R.id.returnConfirmButton;
    public static final int IMAGE_BUTTON = R.id.returnCloseButton;
    public static final int REASONS_LIST = R.id.returnReasonsList;
    public static final int RETRY_TEXT = R.id.penaltyPolicyLink;
    public static final int SKIP_BUTTON = R.id.returnSkipButton;
    public static final int NAME_BOARD_WEB_VIEW = R.id.nameBoardWebView;
    public static final int NAME_BOARD_OVERLAY = R.id.nameBoardOverlay;
    /**
     * A menu item's id is the same kind of R.id int as the view ids above and is compared with
     * plain equality, as with getItemId.
     */
    public static final int MENU_ITEM_PRINT = R.id.menu_print;
}
