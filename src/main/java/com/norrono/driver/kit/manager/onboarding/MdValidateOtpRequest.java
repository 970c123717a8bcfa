package com.norrono.driver.kit.manager.onboarding;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.request.MdValidateOtpRequestModel;
import com.norrono.driver.kit.model.response.MdValidateOtpResponseModel;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;
import kotlin.jvm.internal.Intrinsics;

/**
 * This class is responsible for validating the OTP entered by the user. It makes a
 * request to the backend API to verify the OTP based on the user's phone number and country code.
 *
 * @param countryCode The country code as part of the user's phone number.
 * @param phoneNumber The phone number entered by the user.
 * @param otp The OTP that was sent to the user's phone number and needs to be validated.
 */
public final class MdValidateOtpRequest extends RetrofitRequestHandler<MdApiEndpoint, MdValidateOtpResponseModel> {
    private final String countryCode;
    private final String phoneNumber;
    private final String otp;

    public MdValidateOtpRequest(String countryCode, String phoneNumber, String otp) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(otp, "otp");
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.otp = otp;
    }

    /**
     * Executes the OTP validation request.
     * Sends the country code, the full phone number (country code + number) and the OTP
     * to the OTP validation API endpoint.
     *
     * @param endpoint The API endpoint that performs the OTP validation.
     * @return A retrofit 'Call' object that makes the OTP validation request to the backend API.
     */
    @Override
    public Call<MdValidateOtpResponseModel> execute(MdApiEndpoint endpoint) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        // countryCode is sent twice: alone, and at the front of the joined number. The join
        // matches MdGetOtpRequest, so both requests name the same number. Changing only one of the
        // two concatenations makes validation target a different number than the one the code was
        // requested for.
        return endpoint.validateOtp(new MdValidateOtpRequestModel(
                this.countryCode,
                this.countryCode + this.phoneNumber,
                this.otp));
    }
}
