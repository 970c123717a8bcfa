package com.norrono.driver.kit.manager.onboarding;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.request.MdLogoutRequestModel;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;
import kotlin.jvm.internal.Intrinsics;

/**
 * This class is responsible for handling the logout request for a user session.
 * It makes a request to the backend API to end the user session using the user's ID and authentication token.
 *
 * @param userId The user ID of the logged-in user.
 * @param authToken The authentication token of the logged-in user.
 */
public final class MdLogoutRequest extends RetrofitRequestHandler<MdApiEndpoint, MdBaseResponse> {
    /**
     * Both values are fixed at construction and sent together in one MdLogoutRequestModel.
     */
    private final int userId;
    private final String authToken;

    public MdLogoutRequest(int userId, String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "authToken");
        this.userId = userId;
        this.authToken = authToken;
    }

    /**
     * Executes the logout request by calling the API endpoint.
     * Sends the user ID and authentication token to the logout API endpoint.
     *
     * @param endpoint The API endpoint that performs the logout request.
     * @return A retrofit 'Call' object that makes the logout request to the backend API.
     */
    @Override
    public Call<MdBaseResponse> execute(MdApiEndpoint endpoint) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        // The token travels inside the body model rather than as a separate argument of logout.
        // userId travels the same way.
        return endpoint.logout(new MdLogoutRequestModel(userId, authToken));
    }
}
