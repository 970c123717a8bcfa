/*
 * Exposes log handling as two asynchronous operations: fetching a pre-signed URL for a file name
 * and uploading a log body to a URL. Each builds a request handler and gives it, with the
 * listener, to the API client inherited from MdManager. Results reach the caller only through the
 * ResultCallback.
 */
package com.norrono.driver.kit.manager.logging;

import com.norrono.driver.kit.manager.MdApiClient;
import com.norrono.driver.kit.manager.MdManager;
import com.norrono.driver.kit.model.MdLogsPreSignedUrl;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import okhttp3.RequestBody;

import unnamed.ResultCallback;

public final class MdLoggingManager extends MdManager {

    public MdLoggingManager(MdApiClient apiClient) {
        super(apiClient);
    }

    public final void getPreSignedUrls(String fileName, ResultCallback<MdLogsPreSignedUrl> listener) {
        MdGetLogsPreSignedUrlRequest request = new MdGetLogsPreSignedUrlRequest(fileName);
        getApiClient().executeRequest(request, listener);
    }

    public final void uploadLogs(String url, RequestBody part, ResultCallback<MdBaseResponse> listener) {
        MdLogsUploadRequest request = new MdLogsUploadRequest(url, part);
        getApiClient().executeRequest(request, listener);
    }
}
