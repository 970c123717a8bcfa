package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrono.driver.kit.model.MdDriver;
import com.norrono.driver.kit.model.MdDriverRole;
import com.norrono.driver.kit.model.MdDriverState;
import com.norrono.driver.kit.model.response.MdAssignVehicleResponseModel;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The signed-in driver's stored data: ids and name from the driver details, the assigned vehicle,
 * the driver state, and the markers the ride, pop-up and sync code keep between runs. Ids that are
 * not known are -1.
 */
public final class DriverPreferences extends PreferencesStore {

    private static final String PREFIX = PreferencesStore.Companion.getKeyPrefix();
    private static final String KEY_DRIVER_ID = PREFIX + "_DRIVER_ID";
    private static final String KEY_USER_ID = PREFIX + "_USER_ID";
    private static final String KEY_TSP_ID = PREFIX + "_TSP_ID";
    private static final String KEY_MD_DRIVER_ID = PREFIX + "_MD_DRIVER_ID";
    private static final String KEY_DRIVER_NAME = PREFIX + "_DRIVER_NAME";
    private static final String KEY_MOBILE = PREFIX + "_DRIVER_MOBILE";
    private static final String KEY_ROLES = PREFIX + "_DRIVER_ROLES";
    private static final String KEY_PROFILE_PHOTO = PREFIX + "_DRIVER_PROFILE_PHOTO";
    private static final String KEY_EMAIL = PREFIX + "_DRIVER_EMAIL";
    private static final String KEY_RATING = PREFIX + "_DRIVER_RATING";
    private static final String KEY_RATING_COUNT = PREFIX + "_DRIVER_RATING_COUNT";
    private static final String KEY_DRIVER_STATE = PREFIX + "_DRIVER_STATE";
    private static final String KEY_VEHICLE_ID = PREFIX + "_VEHICLE_ID";
    private static final String KEY_ACRISS_TYPE_ID = PREFIX + "_VEHICLE_ACRISS_TYPE_ID";
    private static final String KEY_VEHICLE_TYPE_ID = PREFIX + "_VEHICLE_TYPE_ID";
    private static final String KEY_LICENSE_PLATE = PREFIX + "_VEHICLE_LICENSE_PLATE";
    private static final String KEY_ONLY_DRIVER = PREFIX + "_TSP_ONLY_DRIVER";
    private static final String KEY_ONLY_VEHICLE = PREFIX + "_TSP_ONLY_VEHICLE";
    private static final String KEY_TOKEN_SYNCED = PREFIX + "_FCM_TOKEN_SYNCED";
    private static final String KEY_AVAILABILITY_SENT = PREFIX + "_AVAILABILITY_SENT";
    private static final String KEY_PERFORMANCE_INFO_SHOWN = PREFIX + "_PERFORMANCE_INFO_SHOWN";
    private static final String KEY_PHOTO_DIALOG_DISMISS_TIME = PREFIX + "_PHOTO_DIALOG_DISMISS_TIME";
    private static final String KEY_INFORMATION_DATE = PREFIX + "_SAFETY_INFORMATION_DATE";
    private static final String KEY_SELECTION_RESERVATION_ID = PREFIX + "_SELECTION_RESERVATION_ID";
    private static final String KEY_LAST_PICKUP_RESERVATION_ID = PREFIX + "_LAST_PICKUP_RESERVATION_ID";
    private static final String KEY_LAST_ARRIVED_RESERVATION_ID = PREFIX + "_LAST_ARRIVED_RESERVATION_ID";
    private static final String KEY_LAST_COMPLETING_RESERVATION_ID = PREFIX + "_LAST_COMPLETING_RESERVATION_ID";
    /** Kept by clear(): the device stays the same device across sessions. */
    private static final String KEY_DEVICE_ID = PREFIX + "_DEVICE_ID";

    public static final Companion Companion = new Companion(null);

    public DriverPreferences(Context context) {
        super(context);
    }

    private SharedPreferences.Editor edit() {
        return getPreferences().edit();
    }

    // ---- driver (from login and the driver details)

    public final int getDriverId() {
        return getPreferences().getInt(KEY_DRIVER_ID, -1);
    }

    public final void setDriverId(int driverId) {
        edit().putInt(KEY_DRIVER_ID, driverId).apply();
    }

    public final int getUserId() {
        return getPreferences().getInt(KEY_USER_ID, -1);
    }

    public final int getTspId() {
        return getPreferences().getInt(KEY_TSP_ID, -1);
    }

    /** The driver's md driver id (md_driver_id in the state and location requests). */
    public final int getCompanyId() {
        return getPreferences().getInt(KEY_MD_DRIVER_ID, -1);
    }

    /** Same stored value as getCompanyId: the state request sends it as md_driver_id. */
    public final int getPartnerId() {
        return getCompanyId();
    }

    public final String getDriverName() {
        return getPreferences().getString(KEY_DRIVER_NAME, null);
    }

    /** The driver's name, as getDriverName. */
    public final String getUserName() {
        return getDriverName();
    }

    public final String getMobile() {
        return getPreferences().getString(KEY_MOBILE, null);
    }

    public final String getProfilePhotoUrl() {
        return getPreferences().getString(KEY_PROFILE_PHOTO, null);
    }

    /** The driver's new profile photo (an upload made the driver's photo). */
    public final void setProfilePhotoUrl(String url) {
        edit().putString(KEY_PROFILE_PHOTO, url).apply();
    }

    public final void clearProfilePhoto() {
        edit().remove(KEY_PROFILE_PHOTO).apply();
    }

    public final void setDriverDetails(MdDriver driver) {
        edit().putInt(KEY_DRIVER_ID, driver.getDriverId())
                .putInt(KEY_USER_ID, driver.getUserId())
                .putInt(KEY_TSP_ID, driver.getTspId())
                .putInt(KEY_MD_DRIVER_ID, driver.getMdCharacterDriverId())
                .putString(KEY_DRIVER_NAME, driver.getName())
                .putString(KEY_MOBILE, driver.getMobile())
                .putString(KEY_PROFILE_PHOTO, driver.getDriverImageUrl())
                .putStringSet(KEY_ROLES, new HashSet<>(driver.getRoles()))
                .putString(KEY_EMAIL, driver.getEmail())
                .putFloat(KEY_RATING, driver.getDriverRating())
                .putLong(KEY_RATING_COUNT, driver.getNumberOfRatings())
                .apply();
    }

    public final String getEmail() {
        return getPreferences().getString(KEY_EMAIL, null);
    }

    /** The driver's average rating (0 without ratings). */
    public final float getRating() {
        return getPreferences().getFloat(KEY_RATING, 0f);
    }

    public final long getRatingCount() {
        return getPreferences().getLong(KEY_RATING_COUNT, 0L);
    }

    /** The role named in the driver's roles; DEFAULT_DRIVER when none is. */
    public final MdDriverRole getDriverRole() {
        Set<String> roles = getPreferences().getStringSet(KEY_ROLES, new HashSet<>());
        if (roles.contains(MdDriverRole.MANAGED_DRIVER.name())) {
            return MdDriverRole.MANAGED_DRIVER;
        }
        if (roles.contains(MdDriverRole.SEMI_MANAGED_DRIVER.name())) {
            return MdDriverRole.SEMI_MANAGED_DRIVER;
        }
        return MdDriverRole.DEFAULT_DRIVER;
    }

    /** True once the driver details were stored. */
    public final boolean isProfileLoaded() {
        return getPreferences().contains(KEY_DRIVER_NAME);
    }

    /** Login went through (a driver id is stored) but the driver details were not loaded yet. */
    public final boolean isOnboardingInProgress() {
        return getDriverId() != -1 && !isProfileLoaded();
    }

    // ---- TSP flags

    public final void setOnlyDriver(boolean onlyDriver) {
        edit().putBoolean(KEY_ONLY_DRIVER, onlyDriver).apply();
    }

    public final void setOnlyVehicle(boolean onlyVehicle) {
        edit().putBoolean(KEY_ONLY_VEHICLE, onlyVehicle).apply();
    }

    // ---- driver state

    /** OFFLINE until a state was saved. */
    public final MdDriverState getDriverState() {
        String state = getPreferences().getString(KEY_DRIVER_STATE, null);
        return state == null ? MdDriverState.OFFLINE : MdDriverState.valueOf(state);
    }

    public final void setDriverState(MdDriverState state) {
        edit().putString(KEY_DRIVER_STATE, state.name()).apply();
    }

    public final boolean isDriverStateSaved() {
        return getPreferences().contains(KEY_DRIVER_STATE);
    }

    public final boolean isDriverOnline() {
        MdDriverState state = getDriverState();
        return state != MdDriverState.OFFLINE && state != MdDriverState.LOGGED_OUT;
    }

    /** Between arriving at the pickup and ending the ride. */
    public final boolean isOnTrip() {
        MdDriverState state = getDriverState();
        return state == MdDriverState.ARRIVED || state == MdDriverState.IN_TRIP || state == MdDriverState.COMPLETING_TRIP;
    }

    // ---- assigned vehicle

    public final void setAssignedVehicle(MdAssignVehicleResponseModel vehicle) {
        edit().putInt(KEY_VEHICLE_ID, vehicle.getVehicleId())
                .putInt(KEY_ACRISS_TYPE_ID, vehicle.getAcrissId())
                .putInt(KEY_VEHICLE_TYPE_ID, vehicle.getMdAcrissTypeId())
                .putString(KEY_LICENSE_PLATE, vehicle.getLicenseNumber())
                .apply();
    }

    public final int getVehicleId() {
        return getPreferences().getInt(KEY_VEHICLE_ID, -1);
    }

    /** The assigned vehicle, as getVehicleId. */
    public final int getAssignedVehicleId() {
        return getVehicleId();
    }

    /** The vehicle the driver selected, which is the assigned one. */
    public final int getSelectedVehicleId() {
        return getVehicleId();
    }

    public final int getAcrissTypeId() {
        return getPreferences().getInt(KEY_ACRISS_TYPE_ID, -1);
    }

    /** The state request sends the vehicle's acriss type as its second vehicle value. */
    public final int getSecondaryVehicleId() {
        return getAcrissTypeId();
    }

    public final int getSelectedVehicleTypeId() {
        return getPreferences().getInt(KEY_VEHICLE_TYPE_ID, -1);
    }

    public final String getVehicleLicensePlateNumber() {
        return getPreferences().getString(KEY_LICENSE_PLATE, null);
    }

    /** The vehicle is named by its licence plate. */
    public final String getAssignedVehicleName() {
        return getVehicleLicensePlateNumber();
    }

    public final void clearVehicle() {
        edit().remove(KEY_VEHICLE_ID).remove(KEY_ACRISS_TYPE_ID).remove(KEY_VEHICLE_TYPE_ID)
                .remove(KEY_LICENSE_PLATE).apply();
    }

    public final void clearAssignedVehicle() {
        clearVehicle();
    }

    // ---- sync markers

    public final void setTokenSynced(boolean synced) {
        edit().putBoolean(KEY_TOKEN_SYNCED, synced).apply();
    }

    public final void markAvailabilitySent() {
        edit().putBoolean(KEY_AVAILABILITY_SENT, true).apply();
    }

    // ---- pop-ups

    public final boolean isPerformanceInfoShown() {
        return getPreferences().getBoolean(KEY_PERFORMANCE_INFO_SHOWN, false);
    }

    public final void setPerformanceInfoShown(boolean shown) {
        edit().putBoolean(KEY_PERFORMANCE_INFO_SHOWN, shown).apply();
    }

    /** Stored as the start of the day the photo pop-up was dismissed. */
    public final void setPhotoDialogDismissTime(long startOfDay) {
        edit().putLong(KEY_PHOTO_DIALOG_DISMISS_TIME, startOfDay).apply();
    }

    /** True when the photo pop-up was dismissed today. */
    public final boolean isPhotoUploadPopUpShown() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return getPreferences().getLong(KEY_PHOTO_DIALOG_DISMISS_TIME, 0L) >= today.getTimeInMillis();
    }

    /** The time set when the safety information was confirmed; the pop-up shows again after it. */
    public final void setInformationDate(long time) {
        edit().putLong(KEY_INFORMATION_DATE, time).apply();
    }

    public final long getSafetyPopupTime() {
        return getPreferences().getLong(KEY_INFORMATION_DATE, 0L);
    }

    /** Same stored time as getSafetyPopupTime. */
    public final long getLastSafetyPopUpTime() {
        return getSafetyPopupTime();
    }

    // ---- reservations already handled by the ride poller

    public final String getSelectionReservationId() {
        return getPreferences().getString(KEY_SELECTION_RESERVATION_ID, null);
    }

    public final void setSelectionReservationId(String reservationId) {
        edit().putString(KEY_SELECTION_RESERVATION_ID, reservationId).apply();
    }

    public final String getLastPickupReservationId() {
        return getPreferences().getString(KEY_LAST_PICKUP_RESERVATION_ID, null);
    }

    public final void setLastPickupReservationId(String reservationId) {
        edit().putString(KEY_LAST_PICKUP_RESERVATION_ID, reservationId).apply();
    }

    public final String getLastArrivedReservationId() {
        return getPreferences().getString(KEY_LAST_ARRIVED_RESERVATION_ID, null);
    }

    public final void setLastArrivedReservationId(String reservationId) {
        edit().putString(KEY_LAST_ARRIVED_RESERVATION_ID, reservationId).apply();
    }

    public final String getLastCompletingReservationId() {
        return getPreferences().getString(KEY_LAST_COMPLETING_RESERVATION_ID, null);
    }

    public final void setLastCompletingReservationId(String reservationId) {
        edit().putString(KEY_LAST_COMPLETING_RESERVATION_ID, reservationId).apply();
    }

    // ---- device

    /** A random id made on first use and kept for the installation. */
    public final String getDeviceId() {
        String id = getPreferences().getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /** Removes everything this store holds about the driver (on logout); the device id stays. */
    public final void clear() {
        SharedPreferences.Editor editor = edit();
        for (String key : DRIVER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    private static final String[] DRIVER_KEYS = {
            KEY_DRIVER_ID, KEY_USER_ID, KEY_TSP_ID, KEY_MD_DRIVER_ID, KEY_DRIVER_NAME, KEY_MOBILE, KEY_ROLES,
            KEY_PROFILE_PHOTO, KEY_EMAIL, KEY_RATING, KEY_RATING_COUNT, KEY_DRIVER_STATE, KEY_VEHICLE_ID, KEY_ACRISS_TYPE_ID, KEY_VEHICLE_TYPE_ID,
            KEY_LICENSE_PLATE, KEY_ONLY_DRIVER, KEY_ONLY_VEHICLE, KEY_TOKEN_SYNCED, KEY_AVAILABILITY_SENT,
            KEY_PERFORMANCE_INFO_SHOWN, KEY_PHOTO_DIALOG_DISMISS_TIME, KEY_INFORMATION_DATE,
            KEY_SELECTION_RESERVATION_ID, KEY_LAST_PICKUP_RESERVATION_ID, KEY_LAST_ARRIVED_RESERVATION_ID,
            KEY_LAST_COMPLETING_RESERVATION_ID};

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
