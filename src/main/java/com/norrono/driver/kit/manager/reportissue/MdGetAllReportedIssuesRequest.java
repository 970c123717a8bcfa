package com.norrono.driver.kit.manager.reportissue;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.response.MdAllIssues;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;
import kotlin.jvm.internal.Intrinsics;

/**
 * Request class for retrieving all reported issues related to a specific driver.
 *
 * @property driverId The ID of the driver whose issues are being requested.
 */
public final class MdGetAllReportedIssuesRequest extends RetrofitRequestHandler<MdApiEndpoint, MdAllIssues> {
    /**
     * Any int is accepted, including zero and negative values. Nothing checks it before it reaches
     * getAllReportedIssues.
     */
    private final int driverId;

    public MdGetAllReportedIssuesRequest(int driverId) {
        this.driverId = driverId;
    }

    /**
     * Executes the API call to fetch all reported issues for a driver.
     *
     * @param endpoint The API endpoint
     * @return A call object for the API request to retrieve all reported issues.
     */
    @Override
    public Call<MdAllIssues> execute(MdApiEndpoint endpoint) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        return endpoint.getAllReportedIssues(driverId);
    }
}
