package com.norrono.driver.kit.manager.driver;

import android.location.Location;

import com.norrono.driver.kit.manager.MdApiClient;
import com.norrono.driver.kit.manager.MdManager;
import com.norrono.driver.kit.model.MdDriver;
import com.norrono.driver.kit.model.MdDriverAssignedVehicleId;
import com.norrono.driver.kit.model.MdDriverImage;
import com.norrono.driver.kit.model.MdDriverLocation;
import com.norrono.driver.kit.model.MdDriverState;
import com.norrono.driver.kit.model.MdPreSignedUrl;
import com.norrono.driver.kit.model.MdTspDetails;
import com.norrono.driver.kit.model.response.MdBaseResponse;
import com.norrono.driver.kit.model.response.MdDriverAreasResponseModel;
import com.norrono.driver.kit.model.response.MdFellowDriversResponseModel;
import com.norrono.driver.kit.model.response.MdUpdateProfileResponse;

import java.util.List;

import kotlin.Triple;
import okhttp3.RequestBody;
import retrofit2.Call;

import unnamed.ResultCallback;

/**
 * The driver's own data: duty state and GPS fixes, profile and photo, mobile number change, and
 * what the TSP offers (flags, areas, fellow drivers). Each call builds one request and hands it
 * with the listener to the API client; results arrive only through the listener.
 */
public final class MdDriverManager extends MdManager {

    public MdDriverManager(MdApiClient apiClient) {
        super(apiClient);
    }

    /**
     * Reports a duty state change with the location it happened at (retried twice, two minutes
     * apart, unless the session is gone).
     */
    public final void updateDriverState(int driverId, int mdDriverId, Integer vehicleId, Integer acrissTypeId,
                                        String reservationId, MdDriverState driverState, long timestamp,
                                        Location location, ResultCallback<MdBaseResponse> listener) {
        getApiClient().executeRequest(new MdUpdateDriverStateRequest(driverId, mdDriverId, vehicleId, acrissTypeId,
                reservationId, driverState, timestamp, location), listener);
    }

    /**
     * Sends live fixes, each as (location, reservation id or null, driver state name).
     */
    public final void sendDriverLocations(int driverId, int mdDriverId, Integer vehicleId, Integer acrissTypeId,
                                          List<Triple<Location, String, String>> locations,
                                          ResultCallback<MdBaseResponse> listener) {
        getApiClient().executeRequest(new MdSendDriverLocationsRequest(driverId, mdDriverId, vehicleId, acrissTypeId,
                locations), listener);
    }

    public final void sendDriverOfflineLocations(int driverId, int mdDriverId, Integer vehicleId, Integer acrissTypeId,
                                                 List<MdDriverLocation> locations,
                                                 ResultCallback<MdBaseResponse> listener) {
        getApiClient().executeRequest(new MdSendDriverOfflineLocationsRequest(driverId, mdDriverId, vehicleId,
                acrissTypeId, locations), listener);
    }

    public final void getDriverDetails(int driverId, ResultCallback<MdDriver> listener) {
        getApiClient().executeRequest(new MdDriverDetailsRequest(driverId), listener);
    }

    /**
     * Returns the call, so a caller can cancel a check that a newer one replaces.
     */
    public final Call getDriverVehicle(int driverId, ResultCallback<MdDriverAssignedVehicleId> listener) {
        return getApiClient().executeRequest(new MdDriverAssignedVehicleRequest(driverId), listener);
    }

    public final void getTspDetails(int tspId, ResultCallback<MdTspDetails> listener) {
        getApiClient().executeRequest(new MdTspDetailsRequest(tspId), listener);
    }

    public final void getDriverTspServiceableAreas(int tspId, ResultCallback<MdDriverAreasResponseModel> listener) {
        getApiClient().executeRequest(new MdDriverAreasRequest(tspId), listener);
    }

    public final void getFellowDrivers(int driverId, ResultCallback<MdFellowDriversResponseModel> listener) {
        getApiClient().executeRequest(new MdFellowDriversRequest(driverId), listener);
    }

    /**
     * Profile photo, step 1: an upload URL and the file name to report afterwards.
     */
    public final void getPreSignedUrl(int driverId, ResultCallback<MdPreSignedUrl> listener) {
        getApiClient().executeRequest(new MdDriverPreSignedUrlRequest(driverId), listener);
    }

    /**
     * Profile photo, step 2: the photo bytes to the URL from step 1.
     */
    public final void uploadProfilePhoto(String preSignedUrl, RequestBody photo, ResultCallback<MdBaseResponse> listener) {
        getApiClient().executeRequest(new MdUploadProfilePhotoRequest(preSignedUrl, photo), listener);
    }

    /**
     * Profile photo, step 3: the uploaded file becomes the driver's photo.
     */
    public final void getDriverImage(int driverId, String fileName, ResultCallback<MdDriverImage> listener) {
        getApiClient().executeRequest(new MdDriverImageRequest(driverId, fileName), listener);
    }

    public final void updateProfile(int driverId, String mobileNumber, String newMobileNumber,
                                    ResultCallback<MdUpdateProfileResponse> listener) {
        getApiClient().executeRequest(new MdUpdateProfileRequest(driverId, mobileNumber, newMobileNumber), listener);
    }

    public final void resendOtp(String mobileNumber, int userId, ResultCallback<MdBaseResponse> listener) {
        getApiClient().executeRequest(new MdResendOtpRequest(mobileNumber, userId), listener);
    }

    public final void verifyOtp(String newMobileNumber, String otp, ResultCallback<MdBaseResponse> listener) {
        getApiClient().executeRequest(new MdVerifyOtpRequest(newMobileNumber, otp), listener);
    }
}
