/*
 * Packs the mobile number and user id into one request body model and sends it to the endpoint
 * that resends the OTP for a profile update.
 */
package com.norrono.driver.kit.manager.driver;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.request.MdDriverResendOtpRequestModel;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

/**
 * Sends the OTP for a mobile number change again.
 */
public final class MdResendOtpRequest extends RetrofitRequestHandler<MdApiEndpoint, MdBaseResponse> {
    private final String mobileNumber;
    private final int userId;

    public MdResendOtpRequest(String mobileNumber, int userId) {
        this.mobileNumber = mobileNumber;
        this.userId = userId;
    }

    @Override
    public Call<MdBaseResponse> execute(MdApiEndpoint endpoint) {
        // A new body model is built on each execute, so running the request again sends the same
        // number and user id.
        return endpoint.resendOtpForProfileUpdate(new MdDriverResendOtpRequestModel(mobileNumber, userId));
    }
}
