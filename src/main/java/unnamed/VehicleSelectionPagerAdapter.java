/*
 * Builds and keeps the two pages of vehicle selection and pushes list changes to them. Vehicles
 * are split by trip status in vehiclesOf, which both getItem and setVehicles use, so a new page
 * and a refreshed one get the same split. Pages are captured in instantiateItem, not getItem,
 * because FragmentPagerAdapter only calls getItem when no fragment exists yet; a restored page is
 * still captured and given the listener and loading state. Calls before a page is created only
 * update the fields, and the page picks them up when it is instantiated.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norrono.driver.kit.model.MdVehicle;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The two pages of vehicle selection, each a VehicleListFragment: the vehicles nobody holds
 * (available) and the ones assigned to other drivers (blocked). With showAllVehiclesAsAvailable
 * every vehicle is on the first page. A vehicle chosen on either page goes to the result listener
 * as (vehicle id, vehicle type id).
 */
public final class VehicleSelectionPagerAdapter extends FragmentPagerAdapter {
    private static final int PAGE_COUNT = 2;

    /**
     * Stays null at a position until that page is instantiated; every loop over it skips nulls.
     */
    private final VehicleListFragment[] pages = new VehicleListFragment[PAGE_COUNT];
    private final boolean showAllVehiclesAsAvailable;
    private List<MdVehicle> vehicles;
    private Function2<? super Integer, ? super Integer, Unit> onResultListener;
    private boolean loading;

    public VehicleSelectionPagerAdapter(FragmentManager fragmentManager, List<MdVehicle> vehicles, boolean showAllVehiclesAsAvailable) {
        // Only the page on screen is resumed; the other is held at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.vehicles = vehicles;
        this.showAllVehiclesAsAvailable = showAllVehiclesAsAvailable;
    }

    public void setOnResultListener(Function2<? super Integer, ? super Integer, Unit> listener) {
        this.onResultListener = listener;
    }

    /** While loading, the pages hide their empty message. */
    public void setLoading(boolean loading) {
        // Stored so that pages instantiated later get the same flag.
        this.loading = loading;
        for (VehicleListFragment page : pages) {
            if (page != null) page.setEmptyStateEnabled(loading);
        }
    }

    public void setVehicles(List<MdVehicle> vehicles) {
        this.vehicles = vehicles;
        for (int position = 0; position < PAGE_COUNT; position++) {
            if (pages[position] != null) pages[position].setVehicles(vehiclesOf(position));
        }
    }

    public void filter(String query) {
        for (VehicleListFragment page : pages) {
            if (page != null) page.filterVehicles(query);
        }
    }

    /**
     * Example: vehicles A without trip status and B with one; normally page 0 gets [A] and page 1
     * gets [B]; with showAllVehiclesAsAvailable page 0 gets [A, B] and page 1 is empty.
     */
    private List<MdVehicle> vehiclesOf(int position) {
        List<MdVehicle> page = new ArrayList<>();
        for (MdVehicle vehicle : vehicles) {
            // A vehicle counts as blocked only when it has a trip status.
            boolean blocked = vehicle.getVehicleTripStatus() != null;
            if (showAllVehiclesAsAvailable ? position == 0 : blocked == (position == 1)) page.add(vehicle);
        }
        return page;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // Uses the vehicle list held at the moment the page is created; later changes arrive
        // through setVehicles.
        return VehicleListFragment.Companion.newInstance(new ArrayList<>(vehiclesOf(position)));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // May return a fragment the FragmentManager already holds, so the page is stored and
        // configured here each time.
        VehicleListFragment page = (VehicleListFragment) super.instantiateItem(container, position);
        pages[position] = page;
        page.setEmptyStateEnabled(loading);
        // The selection listener reads the field when it fires, so a listener set after the page
        // exists still gets the result.
        page.setOnSelectionListener((vehicleId, vehicleTypeId) -> {
            if (onResultListener != null) onResultListener.invoke(vehicleId, vehicleTypeId);
            return Unit.INSTANCE;
        });
        return page;
    }
}
