/*
 * Holds the fields of one issue report and turns them into a Retrofit call. driverId goes to the
 * endpoint as its own argument, while the other five fields go into a MdReportIssueRequestModel
 * body.
 */
package com.norrono.driver.kit.manager.reportissue;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.request.MdReportIssueRequestModel;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;
import kotlin.jvm.internal.Intrinsics;

public final class MdReportIssueRequest extends RetrofitRequestHandler<MdApiEndpoint, MdBaseResponse> {
    /**
     * reservationId is the only reference field not checked for null, so a null value is stored
     * and put into the body model as is.
     */
    private final String reservationId;
    private final String fileName;
    private final String title;
    private final String description;
    private final int driverId;
    private final String tag;

    public MdReportIssueRequest(String reservationId,
                                String fileName,
                                String title,
                                String description,
                                int driverId,
                                String tag) {
        super();
        // These checks run before any field is set, so a null fileName, title, description or tag
        // throws and no request object is made.
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(tag, "tag");

        this.reservationId = reservationId;
        this.fileName = fileName;
        this.title = title;
        this.description = description;
        this.driverId = driverId;
        this.tag = tag;
    }

    /**
     * Executes the API call to report an issue.
     *
     * @param endpoint The API endpoint
     * @return A call object that represents the API request for reporting the issue.
     */
    @Override
    public Call<MdBaseResponse> execute(MdApiEndpoint endpoint) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        // The model takes its arguments in a different order from this constructor: reservationId,
        // title, description, fileName, tag. All five are Strings, so the compiler would not catch
        // two of them swapped.
        return endpoint.reportIssue(driverId, new MdReportIssueRequestModel(reservationId, title, description,
                fileName, tag));
    }
}
