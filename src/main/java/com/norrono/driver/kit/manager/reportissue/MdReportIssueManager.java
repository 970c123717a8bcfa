package com.norrono.driver.kit.manager.reportissue;

import com.norrono.driver.kit.manager.MdApiClient;
import com.norrono.driver.kit.manager.MdManager;
import com.norrono.driver.kit.model.response.MdAllIssues;
import com.norrono.driver.kit.model.response.MdBaseResponse;
import com.norrono.driver.kit.model.response.MdReportIssuePreSignedUrlResponseModel;

import okhttp3.RequestBody;

import unnamed.ErrorHandlingCallback;
import unnamed.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Manager for reported issues: listing them, obtaining an upload URL, uploading an attachment and
 * filing a new issue. Each method builds one request and passes it to the shared API client.
 */
public final class MdReportIssueManager extends MdManager {

    public MdReportIssueManager(MdApiClient apiClient) {
        super(apiClient);
        Intrinsics.checkNotNullParameter(apiClient, "apiClient");
    }

    /**
     * Fetches a list of all reported issues for a driver.
     * @param driverId The unique ID of the driver.
     * @param listener The callback to handle the response or error.
     */
    public final void getAllReportedIssues(int driverId, ErrorHandlingCallback<MdAllIssues> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        getApiClient().executeRequest(new MdGetAllReportedIssuesRequest(driverId), listener);
    }

    /**
     * Retrieves a pre-signed URL for uploading files related to a reported issue.
     * @param driverId The unique ID of the driver.
     * @param listener The callback to handle the response or error.
     */
    public final void getPreSignedUrlForReportIssue(int driverId,
                                                    ErrorHandlingCallback<MdReportIssuePreSignedUrlResponseModel> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        getApiClient().executeRequest(new MdReportIssuePreSignedUrlRequest(driverId), listener);
    }

    /**
     * Reports a new issue for a driver.
     * @param reservationId The reservation ID related the issue.
     * @param fileName The name of the file associated with the issue.
     * @param title The title describing the issue.
     * @param description The detailed description of the issue.
     * @param driverId The driver related the reported issue.
     * @param tag (As Issue Type)The tag categorizing the issue.
     * @param listener The callback to handle success or failure of the issue reporting request.
     */
    public final void reportIssue(String reservationId,
                                  String fileName,
                                  String title,
                                  String description,
                                  int driverId,
                                  String tag,
                                  ErrorHandlingCallback<MdBaseResponse> listener) {
        // reservationId is the only object argument not passed through Intrinsics.f. It reaches
        // MdReportIssueRequest as given, even when null.
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(listener, "listener");
        getApiClient().executeRequest(new MdReportIssueRequest(reservationId, fileName, title, description, driverId, tag), listener);
    }

    /**
     * Uploads attachments as part of a reported issue to a specific URL.
     *
     * @param url The URL to upload the attachment.
     * @param part The binary data of the attachment.
     * @param listener The callback to handle the upload result.
     */
    public final void uploadAttachments(String url, RequestBody part, ResultCallback<MdBaseResponse> listener) {
        // Unlike the other methods here, this one takes a ResultCallback instead of an
        // ErrorHandlingCallback.
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(part, "part");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The url is not altered on the way. It becomes the first argument of
        // uploadAttachmentsToReportIssue.
        getApiClient().executeRequest(new MdReportIssueUploadRequest(url, part), listener);
    }
}
