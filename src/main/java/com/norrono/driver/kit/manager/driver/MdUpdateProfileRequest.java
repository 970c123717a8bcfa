package com.norrono.driver.kit.manager.driver;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.request.MdDriverUpdateProfileRequestModel;
import com.norrono.driver.kit.model.response.MdUpdateProfileResponse;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

/**
 * Asks to change the driver's mobile number; the answer says whether an OTP sent to the new
 * number must confirm it.
 */
public final class MdUpdateProfileRequest extends RetrofitRequestHandler<MdApiEndpoint, MdUpdateProfileResponse> {
    private final int driverId;
    private final String mobileNumber;
    private final String newMobileNumber;

    public MdUpdateProfileRequest(int driverId, String mobileNumber, String newMobileNumber) {
        this.driverId = driverId;
        this.mobileNumber = mobileNumber;
        this.newMobileNumber = newMobileNumber;
    }

    @Override
    public Call<MdUpdateProfileResponse> execute(MdApiEndpoint endpoint) {
        return endpoint.updateDriverProfileDetails(driverId, new MdDriverUpdateProfileRequestModel(mobileNumber, newMobileNumber));
    }
}
