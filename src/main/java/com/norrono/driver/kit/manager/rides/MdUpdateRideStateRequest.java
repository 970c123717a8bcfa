/*
 * Updates the state of one reservation. The reservation id goes to the endpoint as its own
 * argument, while the driver, optional vehicle, status, extra waiting time, extra hours and
 * coordinates go into a request model. All optional values are boxed and may be null; execute
 * keeps nulls as nulls and converts only the extra hours.
 */
package com.norrono.driver.kit.manager.rides;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.request.MdUpdateRideStatusRequestModel;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdUpdateRideStateRequest extends RetrofitRequestHandler<MdApiEndpoint, MdBaseResponse> {
    private final int driverId;
    private final String reservationId;
    private final Integer selectedVehicleId;
    private final String status;
    private final Integer extraWaitingTime;
    /**
     * Measured in hours here; execute multiplies it by 60 before sending.
     */
    private final Integer extraHours;
    private final Double latitude;
    private final Double longitude;

    public MdUpdateRideStateRequest(
        int driverId,
        String reservationId,
        Integer selectedVehicleId,
        String status,
        Integer extraWaitingTime,
        Integer extraHours,
        Double latitude,
        Double longitude
    ) {
        this.driverId = driverId;
        this.reservationId = reservationId;
        this.selectedVehicleId = selectedVehicleId;
        this.status = status;
        this.extraWaitingTime = extraWaitingTime;
        this.extraHours = extraHours;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Example: extraHours 2 is sent as 120 and null is sent as null, while values above 35,791,394
     * overflow the int product and wrap. extraWaitingTime is sent without conversion.
     */
    @Override
    public Call<MdBaseResponse> execute(MdApiEndpoint endpoint) {
        String reservationId = this.reservationId;
        Integer extraHours;
        // The model call leaves out the eighth argument, so it takes the model's default.
        MdUpdateRideStatusRequestModel model;
        // Extra hours are sent to the API as minutes.
        model = new MdUpdateRideStatusRequestModel(
            driverId,
            selectedVehicleId,
            status,
            extraWaitingTime,
            (extraHours = this.extraHours) == null ? null : Integer.valueOf(extraHours.intValue() * 60),
            latitude,
            longitude);
        return endpoint.updateRideStatus(reservationId, model);
    }
}
