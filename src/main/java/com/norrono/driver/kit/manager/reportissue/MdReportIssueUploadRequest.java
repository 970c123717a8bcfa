package com.norrono.driver.kit.manager.reportissue;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import okhttp3.RequestBody;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;
import kotlin.jvm.internal.Intrinsics;

/**
 * Request class for uploading a file attachment to a given URL as part of reporting an issue.
 *
 * @param url The url where the file will be uploaded.
 * @param requestBody The file content represented as a 'RequestBody' for the upload.
 */
public final class MdReportIssueUploadRequest extends RetrofitRequestHandler<MdApiEndpoint, MdBaseResponse> {
    private final String url;
    private final RequestBody requestBody;

    public MdReportIssueUploadRequest(String url, RequestBody requestBody) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        this.url = url;
        this.requestBody = requestBody;
    }

    /**
     * Executes the API call to upload the attachment.
     *
     * @param endpoint The API endpoint used to execute the request.
     * @return A call object that performs the file upload request.
     */
    @Override
    public Call<MdBaseResponse> execute(MdApiEndpoint endpoint) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        // The URL and body are sent as the caller built them. The content type is whatever the
        // RequestBody was created with.
        return endpoint.uploadAttachmentsToReportIssue(url, requestBody);
    }

}
