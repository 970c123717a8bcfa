/*
 * Stands in for the driver backend inside a MockWebServer by mapping each request path to a canned
 * HTTP response. dispatch walks one if/else chain and returns the first match, so the order of the
 * checks decides which handler wins when several prefixes or substrings fit the same path. Each
 * handler sets a status code, serializes a fixture from MockDataProvider or a small response/error
 * object with the superclass's Gson, and passes the result through withDelay. Paths that match
 * nothing, and requests with no path, get an empty 404.
 */
package unnamed;

import com.norrono.driver.kit.model.error.MdError;
import com.norrono.driver.kit.model.response.MdBaseResponse;
import com.norrono.driver.kit.model.response.MdGetOtpResponseModel;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Mock dispatcher that routes simulated driver backend requests by path prefixes, suffixes and substrings.
 */
public class MockDriverDispatcher extends DelayedMockResponder {

    /**
     * The delay is handed to DelayedMockResponder; most handlers read it back through getDelay()
     * when they set the body delay.
     */
    public MockDriverDispatcher(long delay) {
        super(delay);
    }

    /**
     * First match wins: prefix checks run from top to bottom, and the grouped branches lower down
     * choose a handler by suffix or substring inside their prefix. Moving a check can change which
     * handler answers a path.
     */
    @Override
    public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        String path = request.getPath();
        if (path != null) {
            // The login-flow endpoints are matched by exact prefix, so query strings or extra path
            // segments after these prefixes still reach the same handler.
            if (path.startsWith("/v1/mydriver-supply/user/generate-otp")) {
                return generateOtp(request);
            } else if (path.startsWith("/v1/mydriver-supply/user/login")) {
                return validateOtp(request);
            } else if (path.startsWith("/v1/mydriver-supply/user/logout")) {
                return logout(request);
            } else if (path.startsWith("/v1/mydriver-supply/zone/hotlinenumbers")) {
                return helplineNumbers(request);
            } else if (path.startsWith("/v1/mydriver-supply/zone/login-support-numbers")) {
                return helplineNumbers(request);
            } else if (path.startsWith("/v1/mydriver-reservation/reservations/past-summary")) {
                return pastRidesSummary(request);
            } else if (path.startsWith("/v1/mydriver-reservation/reservations/past")) {
                return pastRides(request);
            } else if (path.startsWith("/v1/mydriver-reservation/reservations/available")) {
                return availableRides(request);
            } else if (path.startsWith("/v1/mydriver-reservation/reservations/home")) {
                return homeReservations(request);
            } else if (path.startsWith("/v1/mydriver-reservation/reservations")) {
                return reservationsList(request);
            } else if (path.startsWith("/v1/mydriver-reservation/actionable-reservation")) {
                return actionableReservations(request);
            } else if (path.startsWith("/v1/mydriver-ride-monitoring/confirm-reservation")) {
                return confirmReservation(request);
            } else if (path.startsWith("/v1/mydriver-supply/vehicle/supporting-vehicle-types")) {
                return supportingVehicleTypes(request);
            } else if (path.startsWith("/v1/mydriver-supply/driver/update")) {
                return updateProfile(request);
            } else if (path.startsWith("/v1/mydriver-supply/user/verify-otp")) {
                return verifyOtp(request);
            } else if (path.startsWith("/v1/mydriver-supply/user/resend-otp")) {
                return resendOtp(request);
            } else if (path.startsWith("/v1/mydriver-supply/driver/generate-presigned-url")) {
                return presignedUrl(request);
            } else if (path.startsWith("/v1/mydriver-supply/driver/driver-image")) {
                return driverImage(request);
            } else if (path.contains("aws")) {
                return genericSuccess(request);
            } else if (path.contains("someurl")) {
                return genericSuccess(request);
            } else if (path.startsWith("/v1/mydriver-ride-monitoring")) {
                if (path.contains("/dispatch-rejection-reasons")) {
                    return dispatchRejectionReasons(request);
                } else if (path.endsWith("/dispatch-automation/dispatcher-response")) {
                    return dispatcherResponse(request);
                } else if (path.contains("/v1/mydriver-ride-monitoring/unconfirmed-reservations")) {
                    return unconfirmedReservations(request);
                } else if (path.contains("/v1/mydriver-ride-monitoring/reservation-card-details")) {
                    return reservationCardDetails(request);
                } else {
                    return new MockResponse().setResponseCode(404);
                }
            } else if (path.startsWith("/v1/mydriver-reservation/reservation")) {
                if (path.endsWith("/details")) {
                    return reservationDetails(request);
                } else if (path.endsWith("/vehicle")) {
                    return deactivatedVehicleError(request);
                } else if (path.endsWith("/status")) {
                    return statusForbiddenError(request);
                } else if (path.endsWith("/driver")) {
                    return deactivatedDriverError(request);
                } else if (path.endsWith("/ride-back-submit")) {
                    return rideBackUnauthorizedError(request);
                } else {
                    return new MockResponse().setResponseCode(404);
                }
            } else if (path.startsWith("/v1/mydriver-supply/tsp")) {
                if (path.endsWith("/vehicles")) {
                    return allVehicles(request);
                } else if (path.endsWith("/areas")) {
                    return serviceableAreas(request);
                } else if (path.endsWith("/vehicle-classes")) {
                    return vehicleClasses(request);
                } else if (path.endsWith("/details")) {
                    return tspDetails(request);
                } else {
                    return new MockResponse().setResponseCode(404);
                }
            } else if (path.startsWith("/v1/mydriver-supply/driver")) {
                // Unlike the other checks in this group, this one is a substring test, so any
                // driver path with a "/details" segment anywhere returns the driver fixture, even
                // with more segments after it.
                if (path.contains("/details")) {
                    return driverDetails(request);
                } else if (path.endsWith("/assign-vehicle")) {
                    return assignVehicle(request);
                } else if (path.endsWith("/unassign-vehicle")) {
                    return unassignVehicle(request);
                } else if (path.endsWith("/fellow-drivers")) {
                    return fellowDrivers(request);
                } else if (path.endsWith("/update-push-notification")) {
                    return updatePushNotification(request);
                } else if (path.endsWith("/report-an-issue/get-presigned-url")) {
                    return reportIssueSuccess(request);
                } else if (path.endsWith("/report-an-issue")) {
                    return duplicateIssueError(request);
                } else if (path.endsWith("/all-reported-issues")) {
                    return allReportedIssues(request);
                } else {
                    return new MockResponse().setResponseCode(404);
                }
            } else if (path.startsWith("/v1/mydriver-ride-kpi/reservation")) {
                if (path.endsWith("/ride-back")) {
                    return rideBackReasons(request);
                } else {
                    return new MockResponse().setResponseCode(404);
                }
            } else if (path.startsWith("/v1/mydriver-driver-location/log/location")) {
                return logLocation(request);
            } else if (path.startsWith("/v1/mydriver-driver-location/log/state")) {
                return logState(request);
            } else if (path.startsWith("/v1/mydriver-ride-kpi/ride")) {
                return ridePerformance(request);
            } else if (path.startsWith("/v1/mydriver-ride-kpi/driver")) {
                return driverPerformance(request);
            } else {
                // A non-null path that matched no prefix at all.
                return new MockResponse().setResponseCode(404);
            }
        }

        // Reached only when the recorded request has no path.
        return new MockResponse().setResponseCode(404);
    }

    /**
     * The handlers follow one pattern: start a response with a status, write a JSON body, then add
     * the body delay. The RecordedRequest argument does not change the response in any handler, so
     * the same endpoint always returns the same body.
     */
    private MockResponse vehicleClasses(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getTspVehicleClassList());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse driverDetails(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getDriver());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse assignVehicle(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getAssignVehicleResponse());
        return withDelay(response.setBody(body), getDelay());
    }

    /**
     * Builds the body from an inline MdBaseResponse with a "success" status and a null second
     * field, not from a MockDataProvider fixture.
     */
    private MockResponse unassignVehicle(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(new MdBaseResponse("success", null));
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse fellowDrivers(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getFellowDrivers());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse reservationsList(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getRidesList());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse homeReservations(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getUpcomingWeekRides());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse reservationDetails(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getRide());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse tspDetails(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getTspDetails());
        return withDelay(response.setBody(body), getDelay());
    }

    /**
     * logout, logLocation, logState, verifyOtp, resendOtp, genericSuccess and
     * updatePushNotification all return a default-constructed MdBaseResponse with status 200.
     */
    private MockResponse logout(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(new MdBaseResponse());
        return withDelay(response.setBody(body), getDelay());
    }

    /**
     * Returns a fixed OTP response built inline, with the same field values on every call.
     */
    private MockResponse generateOtp(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(new MdGetOtpResponseModel("success", "", "driver@mail.example"));
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse validateOtp(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getValidateOtpResponse());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse helplineNumbers(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getHelplines());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse pastRidesSummary(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getPastRidesOverview());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse pastRides(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getCompletedAndCanceledRides());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse actionableReservations(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getActionableRides());
        return withDelay(response.setBody(body), getDelay());
    }

    /**
     * The four error handlers pair an HTTP status with an MdError code. Deactivated driver gives
     * 400, deactivated vehicle gives 403, status gives 403 and ride-back submit gives 400.
     */
    private MockResponse deactivatedDriverError(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(400);
        String body = getGson().toJson(new MdError("deactivated_driver_assignment_error", ""));
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse deactivatedVehicleError(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(403);
        String body = getGson().toJson(new MdError("deactivated_vehicle_assignment_error", ""));
        return withDelay(response.setBody(body), getDelay());
    }

    /**
     * Sends the same error code as deactivatedDriverError but with status 403 instead of 400. A
     * client that checks the status code will take a different path for these two.
     */
    private MockResponse statusForbiddenError(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(403);
        String body = getGson().toJson(new MdError("deactivated_driver_assignment_error", ""));
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse rideBackUnauthorizedError(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(400);
        String body = getGson().toJson(new MdError("ride_give_back_unauthorized", ""));
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse rideBackReasons(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getRideReturnReasons());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse ridePerformance(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getRidePerformance());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse driverPerformance(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getHistoricalRidePerformances());
        return withDelay(response.setBody(body), getDelay());
    }

    /**
     * Rejection reasons are matched by a substring inside the ride-monitoring group, so any path
     * under that prefix that contains "/dispatch-rejection-reasons" returns this list.
     */
    private MockResponse dispatchRejectionReasons(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getRideRejectReasons());
        return withDelay(response.setBody(body), getDelay());
    }

    /**
     * Matched by suffix, so only paths ending in "/dispatch-automation/dispatcher-response" get
     * this inline success body.
     */
    private MockResponse dispatcherResponse(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(new MdBaseResponse("success", null));
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse logLocation(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(new MdBaseResponse());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse logState(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(new MdBaseResponse());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse unconfirmedReservations(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getUnconfirmedRides());
        // Uses a fixed 2000 ms body delay instead of getDelay(). Unconfirmed reservations and
        // reservationCardDetails are therefore always slow, whatever delay the dispatcher was
        // built with.
        return withDelay(response.setBody(body), 2000L);
    }

    private MockResponse reservationCardDetails(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getUnconfirmedRideDetail());
        return withDelay(response.setBody(body), 2000L);
    }

    /**
     * The status is 200 but the body is an MdError with code "CARD_EXPIRED". Clients that decide
     * by the status code will treat this as success and then have to parse an error-shaped body.
     */
    private MockResponse confirmReservation(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(new MdError("CARD_EXPIRED", ""));
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse updateProfile(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getUpdateProfileResponse());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse allVehicles(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getVehicles());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse availableRides(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getRequestedRides());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse driverImage(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getDriverImage());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse serviceableAreas(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getDriverAreas());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse supportingVehicleTypes(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getVehicleTypeIds());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse verifyOtp(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(new MdBaseResponse());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse presignedUrl(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getPreSignedUrl());
        return withDelay(response.setBody(body), getDelay());
    }

    /**
     * Serves every path caught by the "aws" and "someurl" substring checks in dispatch.
     */
    private MockResponse genericSuccess(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(new MdBaseResponse());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse resendOtp(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(new MdBaseResponse());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse reportIssueSuccess(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getReportIssuePreSignedUrl());
        return withDelay(response.setBody(body), getDelay());
    }

    /**
     * Returned for any driver path ending in "/report-an-issue", so every issue submission gets a
     * 400 with the "duplicate_issue" code.
     */
    private MockResponse duplicateIssueError(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(400);
        String body = getGson().toJson(new MdError("duplicate_issue", ""));
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse allReportedIssues(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(MockDataProvider.INSTANCE.getAllIssues());
        return withDelay(response.setBody(body), getDelay());
    }

    private MockResponse updatePushNotification(RecordedRequest request) {
        MockResponse response = new MockResponse().setResponseCode(200);
        String body = getGson().toJson(new MdBaseResponse());
        return withDelay(response.setBody(body), getDelay());
    }

    /**
     * MockResponse.setBodyDelay holds back only the body, not the status line and headers, so a
     * delay of 500 sends the headers at once and the JSON about 500 ms later. The value is always
     * read as milliseconds.
     */
    private MockResponse withDelay(MockResponse response, long delay) {
        return response.setBodyDelay(delay, TimeUnit.MILLISECONDS);
    }
}
