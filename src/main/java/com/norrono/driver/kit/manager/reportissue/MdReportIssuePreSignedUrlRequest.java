package com.norrono.driver.kit.manager.reportissue;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.response.MdReportIssuePreSignedUrlResponseModel;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;
import kotlin.jvm.internal.Intrinsics;

/**
 * Request class for obtaining a pre-signed URL used to upload files related to a reported issue.
 *
 * @property driverId The ID of the driver
 */
public final class MdReportIssuePreSignedUrlRequest extends RetrofitRequestHandler<MdApiEndpoint, MdReportIssuePreSignedUrlResponseModel> {
    /**
     * This is the only input, and it is not range-checked before getPreSignedUrlForReportIssue.
     */
    private final int driverId;

    public MdReportIssuePreSignedUrlRequest(int driverId) {
        super();
        this.driverId = driverId;
    }

    /**
     * Executes the API request to retrieve a pre-signed URL.
     *
     * @param endpoint The API endpoint used to execute the request.
     * @return A call object that performs the request to obtain the pre-signed URL.
     */
    @Override
    public Call<MdReportIssuePreSignedUrlResponseModel> execute(MdApiEndpoint endpoint) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        return endpoint.getPreSignedUrlForReportIssue(driverId);
    }
}
