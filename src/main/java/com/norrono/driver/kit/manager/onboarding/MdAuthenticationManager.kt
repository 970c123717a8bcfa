/*
 * Wraps the phone-login calls: requesting an OTP, validating it and logging out. Each builds a
 * request object from its arguments and hands it, with the caller's typed callback, to the shared
 * API client.
 */
package com.norrono.driver.kit.manager.onboarding

import com.norrono.driver.kit.manager.MdApiClient
import com.norrono.driver.kit.manager.MdManager
import com.norrono.driver.kit.model.response.MdBaseResponse
import com.norrono.driver.kit.model.response.MdGetOtpResponseModel
import com.norrono.driver.kit.model.response.MdValidateOtpResponseModel

import unnamed.ResultCallback

class MdAuthenticationManager(apiClient: MdApiClient) : MdManager(apiClient) {
    /**
     * resend defaults to false and is forwarded unchanged inside the request.
     */
    fun getOtp(countryCode: String, phoneNumber: String, resend: Boolean = false, listener: ResultCallback<MdGetOtpResponseModel>) {
        val request = MdGetOtpRequest(countryCode, phoneNumber, resend)
        apiClient.executeRequest(request, listener)
    }

    /**
     * The auth token is passed in explicitly by the caller; nothing here reads a stored session.
     */
    fun logout(userId: Int, authToken: String, listener: ResultCallback<MdBaseResponse>) {
        val request = MdLogoutRequest(userId, authToken)
        apiClient.executeRequest(request, listener)
    }

    fun validateOtp(
        countryCode: String,
        phoneNumber: String,
        otp: String,
        listener: ResultCallback<MdValidateOtpResponseModel>
    ) {
        val request = MdValidateOtpRequest(countryCode, phoneNumber, otp)
        apiClient.executeRequest(request, listener)
    }
}
