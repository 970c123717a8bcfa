/*
 * Builds a Retrofit call that asks the endpoint to send an OTP. The constructor stores a country
 * code, a phone number and a resend flag, and execute joins the first two into one string and
 * sends it with the flag in a MdGenerateOtpRequestModel.
 */
package com.norrono.driver.kit.manager.onboarding;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.request.MdGenerateOtpRequestModel;
import com.norrono.driver.kit.model.response.MdGetOtpResponseModel;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MdGetOtpRequest extends RetrofitRequestHandler<MdApiEndpoint, MdGetOtpResponseModel> {
    private final String countryCode;
    private final String phoneNumber;
    private final boolean resend;

    public MdGetOtpRequest(String countryCode, String phoneNumber, boolean resend) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.resend = resend;
    }

    // Default-argument constructor: bit 4 of the mask means "resend" was omitted and defaults to false.
    public MdGetOtpRequest(String countryCode, String phoneNumber, boolean resend, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // With mask 4 the passed resend is ignored and false is used; with mask 0 the passed value
        // is kept.
        this(countryCode, phoneNumber, (mask & 4) != 0 ? false : resend);
    }

    @Override
    public Call<MdGetOtpResponseModel> execute(MdApiEndpoint endpoint) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        // The code and number are joined with no separator, so "+1" and "2345" become "+12345";
        // any spacing or prefix must already be in the inputs.
        return endpoint.getOtp(new MdGenerateOtpRequestModel(this.countryCode + this.phoneNumber, this.resend));
    }
}
