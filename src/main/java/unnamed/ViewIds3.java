/*
 * Holds the view ids of the vehicle list layout and its rows as constants, so code can use them
 * through one class.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * View ids of the vehicle list (layout vehicles) and of its rows (layout vehicle_item).
 */
public final class ViewIds3 {
    public static final int vehiclesRecyclerView = R.id.vehiclesRecyclerView;
    public static final int selectVehicleButton = R.id.selectVehicleButton;
    public static final int emptyVehiclesTextView = R.id.emptyVehiclesTextView;
    /**
     * From here on the ids belong to a single row of the list; the three above belong to the list
     * layout.
     */
    public static final int viewVehicleItem = R.id.viewVehicleItem;
    public static final int viewVehicleItemRadioButton = R.id.viewVehicleItemRadioButton;
    public static final int viewVehicleItemLicensePlateTextView = R.id.viewVehicleItemLicensePlateTextView;
    public static final int viewVehicleItemCarModelTextView = R.id.viewVehicleItemCarModelTextView;
    public static final int viewVehicleItemAssignedToTextView = R.id.viewVehicleItemAssignedToTextView;
    public static final int viewVehicleItemCarClassTextView = R.id.viewVehicleItemCarClassTextView;
    public static final int viewVehicleItemBrandImageView = R.id.viewVehicleItemBrandImageView;
    public static final int viewVehicleItemCallTextView = R.id.viewVehicleItemCallTextView;
    public static final int viewVehicleItemVehicleTripStatusTextView = R.id.viewVehicleItemVehicleTripStatusTextView;
}
