/*
 * Asks the endpoint to switch the vehicle on one reservation. The reservation id goes to the
 * endpoint as its own argument, while the chosen vehicle id and the optional coordinates travel
 * inside a request model.
 */
package com.norrono.driver.kit.manager.rides;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.request.MdChangeVehicleRequestModel;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdChangeRideVehicleRequest extends RetrofitRequestHandler<MdApiEndpoint, MdBaseResponse> {
    private final String reservationId;
    private final int selectedVehicleId;
    /**
     * Boxed, so either coordinate may be null; both are forwarded to the model unchanged.
     */
    private final Double latitude;
    private final Double longitude;

    public MdChangeRideVehicleRequest(String reservationId, int selectedVehicleId, Double latitude, Double longitude) {
        this.reservationId = reservationId;
        this.selectedVehicleId = selectedVehicleId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Call<MdBaseResponse> execute(MdApiEndpoint endpoint) {
        // The last model argument is left out, so it takes the model's default.
        return endpoint.changeRideVehicle(
            reservationId,
            new MdChangeVehicleRequestModel(
                selectedVehicleId,
                latitude,
                longitude));
    }
}
