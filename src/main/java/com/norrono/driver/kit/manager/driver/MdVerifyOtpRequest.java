/*
 * Wraps the OTP check for a mobile number change as a request handler: execute packs the new
 * number and the OTP into a verify model and returns the endpoint's call.
 */
package com.norrono.driver.kit.manager.driver;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.request.MdDriverVerifyOtpRequestModel;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

/**
 * Confirms a mobile number change with the OTP sent to the new number.
 */
public final class MdVerifyOtpRequest extends RetrofitRequestHandler<MdApiEndpoint, MdBaseResponse> {
    private final String newMobileNumber;
    private final String otp;

    public MdVerifyOtpRequest(String newMobileNumber, String otp) {
        this.newMobileNumber = newMobileNumber;
        this.otp = otp;
    }

    @Override
    public Call<MdBaseResponse> execute(MdApiEndpoint endpoint) {
        // Only the new number and the OTP are sent; this request carries no driver id.
        return endpoint.verifyOtpForProfileUpdate(new MdDriverVerifyOtpRequestModel(newMobileNumber, otp));
    }
}
