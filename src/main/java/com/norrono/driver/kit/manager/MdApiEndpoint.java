/*
 * Declares the Retrofit service for the driver app's backend. Each method maps one HTTP call to a
 * verb, a relative path built from the string constants below, and a response model, and returns a
 * Call that the caller executes or enqueues. Paths are built by joining constants, so they stay
 * compile-time constants, which annotation values require. The nested Companion repeats most of
 * these constants and holds the private path and query parameter names that @Path and @Query refer
 * to. Some methods add fixed marker headers through @Headers, and three take a complete upload URL
 * through @Url instead of a path. A Call object runs once, so a second request needs a new call
 * from the method or a clone.
 */
package com.norrono.driver.kit.manager;

import com.norrono.driver.kit.model.MdActionableRides;
import com.norrono.driver.kit.model.MdDriver;
import com.norrono.driver.kit.model.MdDriverAssignedVehicleId;
import com.norrono.driver.kit.model.MdDriverImage;
import com.norrono.driver.kit.model.MdLogsPreSignedUrl;
import com.norrono.driver.kit.model.MdPreSignedUrl;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdRideRejectReasonInfo;
import com.norrono.driver.kit.model.MdRideReturnReasonInfo;
import com.norrono.driver.kit.model.MdRideReturnSuccessResponseModel;
import com.norrono.driver.kit.model.MdTspDetails;
import com.norrono.driver.kit.model.MdTspVehicleClassList;
import com.norrono.driver.kit.model.MdUnconfirmedRideDetail;
import com.norrono.driver.kit.model.MdUnconfirmedRides;
import com.norrono.driver.kit.model.request.MdActionableRidesRequestModel;
import com.norrono.driver.kit.model.request.MdAssignUnAssignRequestModel;
import com.norrono.driver.kit.model.request.MdAvailableRidesRequestModel;
import com.norrono.driver.kit.model.request.MdChangeVehicleRequestModel;
import com.norrono.driver.kit.model.request.MdDriverGetProfileImagesRequest;
import com.norrono.driver.kit.model.request.MdDriverLocationsRequestModel;
import com.norrono.driver.kit.model.request.MdDriverResendOtpRequestModel;
import com.norrono.driver.kit.model.request.MdDriverUpdateProfileRequestModel;
import com.norrono.driver.kit.model.request.MdDriverVerifyOtpRequestModel;
import com.norrono.driver.kit.model.request.MdGenerateOtpRequestModel;
import com.norrono.driver.kit.model.request.MdLogoutRequestModel;
import com.norrono.driver.kit.model.request.MdOperatedByTypeIdsRequestModel;
import com.norrono.driver.kit.model.request.MdPastRidesRequestModel;
import com.norrono.driver.kit.model.request.MdReassignRideRequestModel;
import com.norrono.driver.kit.model.request.MdRejectRideRequestModel;
import com.norrono.driver.kit.model.request.MdReportIssueRequestModel;
import com.norrono.driver.kit.model.request.MdReturnRideRequestModel;
import com.norrono.driver.kit.model.request.MdRidesByStatusRequestModel;
import com.norrono.driver.kit.model.request.MdTimelineRequestModel;
import com.norrono.driver.kit.model.request.MdUpdateDriverStateRequestModel;
import com.norrono.driver.kit.model.request.MdUpdatePushNotificationRequestModel;
import com.norrono.driver.kit.model.request.MdUpdateRideStatusRequestModel;
import com.norrono.driver.kit.model.request.MdValidateOtpRequestModel;
import com.norrono.driver.kit.model.request.MdVehiclesRequestModel;
import com.norrono.driver.kit.model.response.MdAllIssues;
import com.norrono.driver.kit.model.response.MdAssignVehicleResponseModel;
import com.norrono.driver.kit.model.response.MdBaseResponse;
import com.norrono.driver.kit.model.response.MdDriverAreasResponseModel;
import com.norrono.driver.kit.model.response.MdFellowDriversResponseModel;
import com.norrono.driver.kit.model.response.MdGetOtpResponseModel;
import com.norrono.driver.kit.model.response.MdHelplinesResponseModel;
import com.norrono.driver.kit.model.response.MdHistoricalRidePerformances;
import com.norrono.driver.kit.model.response.MdPastRidesOverviewResponseModel;
import com.norrono.driver.kit.model.response.MdReportIssuePreSignedUrlResponseModel;
import com.norrono.driver.kit.model.response.MdRidePerformanceResponse;
import com.norrono.driver.kit.model.response.MdRidesGroupResponseModel;
import com.norrono.driver.kit.model.response.MdRidesListResponseModel;
import com.norrono.driver.kit.model.response.MdUpdateProfileResponse;
import com.norrono.driver.kit.model.response.MdValidateOtpResponseModel;
import com.norrono.driver.kit.model.response.MdVehicleTypeIdsResponseModel;
import com.norrono.driver.kit.model.response.MdVehiclesResponseModel;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Here are all the endpoints defined.
 * Each defined endpoint is located by annotation above the {@link Call Call<RC>} method:
 * <ul>
 * <li/>type of request (eg. GET, POST)
 * <li/>location of the rest api endpoint (typically a URL path added to the base backend url)
 * </ul>
 */
public interface MdApiEndpoint {

     /**
      * Holds the one Companion instance that its private constructor allows; as an interface field
      * it is implicitly public, static and final.
      */
     Companion COMPANION = Companion.INSTANCE;

    String ENCRYPTION_DECRYPTION_REQUIRED = "required";
    String HEADER_ENCRYPTION_DECRYPTION = "Encryption_Decryption";
    /**
     * Used only by sendDriverLocationsGZip. The annotation sets the Content-Encoding header and
     * does not compress the body itself.
     */
    String HEADER_CONTENT_ENCODING = "Content-Encoding";
    String CONTENT_ENCODING_GZIP = "gzip";
    /**
     * Paths start with a slash, so Retrofit resolves them from the host root of the base URL and
     * drops any path the base URL carries. For example, PATH_RESERVATION + "/{reservation_id}" +
     * PATH_DETAILS gives "/v1/mydriver-reservation/reservation/{reservation_id}/details".
     */
    String PATH_RESERVATION = "/v1/mydriver-reservation/reservation";
    /**
     * Suffix shared by the reservation, driver and TSP detail paths; PATH_GET_KPI holds the same
     * value.
     */
    String PATH_DETAILS = "/details";
    String PATH_RESERVATIONS = "/v1/mydriver-reservation/reservations";
    String PATH_AVAILABLE_RIDES = "/v1/mydriver-reservation/reservations/available";
    String PATH_TIMELINE_RIDES = "/v1/mydriver-reservation/reservations/home";
    String PATH_PAST_RIDES = "/v1/mydriver-reservation/reservations/past";
    String PATH_PHP_BACKEND_SERVICEABLE = "/v1/mydriver-reservation/php-backend-serviceable";
    String PATH_PAST_RIDES_OVERVIEW = "/v1/mydriver-reservation/reservations/past-summary";
    /**
     * Appended after a reservation id for the status update POST in updateRideStatus.
     */
    String PATH_STATUS = "/status";
    String PATH_RESERVED_RESERVATIONS = "/v1/mydriver-reservation/actionable-reservation";
    /**
     * Each of these two paths serves two methods: one sends a country_code query and one sends
     * none.
     */
    String PATH_HELPLINE_NUMBERS = "/v1/mydriver-supply/zone/hotlinenumbers";
    String PATH_LOGIN_SUPPORT_NUMBERS = "/v1/mydriver-supply/zone/login-support-numbers";
    String PATH_GENERATE_OTP = "/v1/mydriver-supply/user/generate-otp";
    String PATH_VALIDATE_OTP = "/v1/mydriver-supply/user/login";
    String PATH_DRIVER = "/v1/mydriver-supply/driver";
    String PATH_TSP = "/v1/mydriver-supply/tsp";
    /**
     * Appended after the driver id placeholder, giving
     * "/v1/mydriver-supply/driver/{driver_id}/fellow-drivers".
     */
    String PATH_FELLOW_DRIVERS = "/fellow-drivers";
    String PATH_MYDRIVER_RIDE_MONITORING = "/v1/mydriver-ride-monitoring";
    /**
     * Both suffixes follow PATH_MYDRIVER_RIDE_MONITORING, so rejectRide posts to
     * "/v1/mydriver-ride-monitoring/dispatch-automation/dispatcher-response".
     */
    String PATH_RIDE_REJECT_REASONS = "/dispatch-rejection-reasons";
    String PATH_RIDE_REJECT_SUBMIT = "/dispatch-automation/dispatcher-response";
    String HEADER_STATIC_HEADER_REQUIRED = "Static-Headers-Required";
    String NO_HEADERS = "No-Headers";
    String PATH_RIDE_BACK = "/ride-back";
    /**
     * Ride KPI prefixes: the driver prefix takes a driver id, while the reservation and ride
     * prefixes take a reservation id.
     */
    String PATH_DRIVER_KPI = "/v1/mydriver-ride-kpi/driver";
    String PATH_RESERVATION_KPI = "/v1/mydriver-ride-kpi/reservation";
    String PATH_RIDE_KPI = "/v1/mydriver-ride-kpi/ride";
    String PATH_GET_KPI_LIST = "/kpis";
    /**
     * Equal to PATH_DETAILS. getPerformance places it after a reservation id under the ride KPI
     * prefix.
     */
    String PATH_GET_KPI = "/details";
    /**
     * Used as the "/driver" segment after a reservation id, both in reservation paths and in the
     * ride-monitoring card and confirm paths.
     */
    String PATH_RESERVATION_DRIVER = "/driver";
    String PATH_GET_UNCONFIRMED_RESERVATIONS = "/v1/mydriver-ride-monitoring/unconfirmed-reservations";
    String PATH_GET_RESERVATION_CARD_DETAILS = "/v1/mydriver-ride-monitoring/reservation-card-details";
    String PATH_CONFIRM_RESERVATION = "/v1/mydriver-ride-monitoring/confirm-reservation";
    String PATH_RIDE_BACK_SUBMIT = "/ride-back-submit";
    String PATH_REPORT_AN_ISSUE = "/report-an-issue";
    /**
     * Joined straight onto PATH_DRIVER with no id between them, giving
     * "/v1/mydriver-supply/driver/generate-presigned-url/{driver_id}".
     */
    String PATH_GET_PRE_SIGNED_URL = "/generate-presigned-url";
    String PATH_REPORT_AN_ISSUE_PRE_SIGNED_URL = "/report-an-issue/get-presigned-url";
    /**
     * The location and state logging paths share the "/v1/mydriver-driver-location/log" prefix.
     */
    String PATH_TRACK_DRIVER_LOCATION = "/v1/mydriver-driver-location/log/location";
    String PATH_TRACK_DRIVER_STATE = "/v1/mydriver-driver-location/log/state";
    String PATH_LOGOUT = "/v1/mydriver-supply/user/logout";
    String PATH_AREAS = "/areas";
    String PATH_SUPPORTING_VEHICLE_TYPES = "/v1/mydriver-supply/vehicle/supporting-vehicle-types";
    String PATH_ASSIGN_VEHICLE = "/assign-vehicle";
    String PATH_UN_ASSIGN_VEHICLE = "/unassign-vehicle";
    String PATH_VEHICLES = "/vehicles";
    String PATH_VEHICLES_CLASSES = "/vehicle-classes";
    String PATH_VEHICLE = "/vehicle";
    String PATH_ALL_REPORTED_ISSUES = "/all-reported-issues";
    String PATH_UPDATE_PUSH_NOTIFICATION = "/update-push-notification";
    /**
     * A complete path; updateDriverProfileDetails adds the driver id after it, not in the middle
     * as other driver paths do.
     */
    String PATH_UPDATE_PROFILE = "/v1/mydriver-supply/driver/update";
    String PATH_GET_DRIVER_IMAGE = "/driver-image";
    String PATH_UPDATE_PROFILE_RESEND_OTP = "/v1/mydriver-supply/user/resend-otp";
    String PATH_UPDATE_PROFILE_VERIFY_OTP = "/v1/mydriver-supply/user/verify-otp";
    /**
     * getLogsPreSignedUrl places this under the private user prefix in Companion, not under
     * PATH_DRIVER.
     */
    String PATH_GET_LOGS_PRE_SIGNED_URL = "/generate-applog-presigned-url";

    /**
     * encoded = true inserts the id into the path as given, without percent-encoding, so reserved
     * characters in the id change the path. For example, "R1" gives GET
     * /v1/mydriver-reservation/reservation/R1/details.
     */
    @GET(PATH_RESERVATION + "/{reservation_id}" + PATH_DETAILS)
    @Headers(HEADER_ENCRYPTION_DECRYPTION + ": " + ENCRYPTION_DECRYPTION_REQUIRED)
    Call<MdRide> getRideDetails(@Path(value = "reservation_id", encoded = true) String reservationId);

    /**
     * The ride filter is sent as the serialized POST body, not as query parameters. The response
     * is a list model, while the next three calls return the grouped model.
     */
    @POST(PATH_RESERVATIONS)
    @Headers(HEADER_ENCRYPTION_DECRYPTION + ": " + ENCRYPTION_DECRYPTION_REQUIRED)
    Call<MdRidesListResponseModel> getRidesByStatus(@Body MdRidesByStatusRequestModel getRidesByStatusRequestModel);

    @POST(PATH_AVAILABLE_RIDES)
    @Headers(HEADER_ENCRYPTION_DECRYPTION + ": " + ENCRYPTION_DECRYPTION_REQUIRED)
    Call<MdRidesGroupResponseModel> getAvailableRides(@Body MdAvailableRidesRequestModel availableRidesRequestModel);

    /**
     * Unlike the two calls above, the timeline and past rides calls carry no encryption marker
     * header.
     */
    @POST(PATH_TIMELINE_RIDES)
    Call<MdRidesGroupResponseModel> getTimeline(@Body MdTimelineRequestModel timelineRequestModel);

    @POST(PATH_PAST_RIDES)
    Call<MdRidesGroupResponseModel> getPastRides(@Body MdPastRidesRequestModel pastRidesRequestModel);

    @POST(PATH_RESERVED_RESERVATIONS)
    Call<MdActionableRides> getActionableRides(@Body MdActionableRidesRequestModel actionableRidesRequestModel);

    /**
     * Takes no input; the backend's answer arrives in the base response model.
     */
    @GET(PATH_PHP_BACKEND_SERVICEABLE)
    Call<MdBaseResponse> getPhpBackendServiceableStatus();

    /**
     * Takes the same request model as getPastRides, so one request object can drive both the list
     * and its summary.
     */
    @POST(PATH_PAST_RIDES_OVERVIEW)
    Call<MdPastRidesOverviewResponseModel> getPastRidesOverview(@Body MdPastRidesRequestModel pastRidesRequestModel);

    /**
     * Uses the same encoded reservation placeholder as getRideDetails and POSTs the new status to
     * /v1/mydriver-reservation/reservation/{id}/status.
     */
    @POST(PATH_RESERVATION + "/{reservation_id}" + PATH_STATUS)
    @Headers(HEADER_ENCRYPTION_DECRYPTION + ": " + ENCRYPTION_DECRYPTION_REQUIRED)
    Call<MdBaseResponse> updateRideStatus(@Path(value = "reservation_id", encoded = true) String reservationId, @Body MdUpdateRideStatusRequestModel updateRideStatusRequestModel);

    /**
     * Same path as getHelplines, but with no country_code query.
     */
    @GET(PATH_HELPLINE_NUMBERS)
    Call<MdHelplinesResponseModel> getAllHelplines();

    @GET(PATH_LOGIN_SUPPORT_NUMBERS)
    Call<MdHelplinesResponseModel> getAllLoginSupportHelplines();

    @GET(PATH_HELPLINE_NUMBERS)
    Call<MdHelplinesResponseModel> getHelplines(@Query(Companion.PARAM_COUNTRY_CODE) String countryCode);

    /**
     * Login support version of the country-filtered lookup; a null code omits the query the same
     * way.
     */
    @GET(PATH_LOGIN_SUPPORT_NUMBERS)
    Call<MdHelplinesResponseModel> getLoginSupportHelplines(@Query(Companion.PARAM_COUNTRY_CODE) String countryCode);

    /**
     * Sends the generate-OTP request model as the POST body and returns the OTP response model.
     */
    @POST(PATH_GENERATE_OTP)
    Call<MdGetOtpResponseModel> getOtp(@Body MdGenerateOtpRequestModel perfiosCallbackRequestBodyModel);

    @POST(PATH_VALIDATE_OTP)
    Call<MdValidateOtpResponseModel> validateOtp(@Body MdValidateOtpRequestModel validateOtpRequestModel);

    /**
     * The int path value is written in its decimal form and the boolean query as "true" or
     * "false". For example, (42, true) gives
     * /v1/mydriver-supply/driver/42/details?allow_unapproved_photo=true.
     */
    @GET(PATH_DRIVER + "/{driver_id}" + PATH_DETAILS)
    Call<MdDriver> getDriverDetails(@Path(Companion.PARAM_DRIVER_ID) int driverId, @Query(Companion.PARAM_ALLOW_UNAPPROVED_PHOTO)boolean allowUnapprovedPhoto);

    /**
     * The placeholder {tsp-id} contains a hyphen and must match PARAM_TSP_ID exactly, or Retrofit
     * rejects the method when it builds the call.
     */
    @GET(PATH_TSP + "/{tsp-id}" + PATH_DETAILS)
    Call<MdTspDetails> gerTspDetails(@Path(Companion.PARAM_TSP_ID) int tspId);

    @GET(PATH_DRIVER + "/{driver_id}" + PATH_FELLOW_DRIVERS)
    Call<MdFellowDriversResponseModel> getFellowDrivers(@Path(Companion.PARAM_DRIVER_ID) int driverId);

    /**
     * The query name is written here as a literal "reservation_id" rather than taken from the
     * Companion constant; both spell the same name.
     */
    @GET(PATH_MYDRIVER_RIDE_MONITORING + PATH_RIDE_REJECT_REASONS)
    Call<MdRideRejectReasonInfo> getRejectReasons(@Query("reservation_id") String reservationId);

    @Headers(HEADER_STATIC_HEADER_REQUIRED + ": " + NO_HEADERS)
    @PUT
    Call<MdBaseResponse> uploadProfilePhoto(@Url String preSignedUrl, @Body RequestBody imgExtension);

    /**
     * POSTs the rejection request model to the dispatcher-response path under ride monitoring.
     */
    @POST(PATH_MYDRIVER_RIDE_MONITORING + PATH_RIDE_REJECT_SUBMIT)
    Call<MdBaseResponse> rejectRide(@Body MdRejectRideRequestModel rideRejectInfo);

    /**
     * The reservation id goes under the reservation KPI prefix:
     * /v1/mydriver-ride-kpi/reservation/{id}/ride-back.
     */
    @GET(PATH_RESERVATION_KPI + "/{reservation_id}" + PATH_RIDE_BACK)
    Call<MdRideReturnReasonInfo> getReturnReasonsInfo(@Path(Companion.PARAM_RESERVATION_ID) String reservationId);

    /**
     * Here the driver id is a String, while most driver paths take an int. For example, ("17", 5)
     * gives GET /v1/mydriver-ride-kpi/driver/17/kpis?limit=5.
     */
    @GET(PATH_DRIVER_KPI + "/{driver_id}" + PATH_GET_KPI_LIST)
    Call<MdHistoricalRidePerformances> getHistoricalRidePerformances(@Path(Companion.PARAM_DRIVER_ID) String driverId, @Query(Companion.PARAM_LIMIT) int limit);

    /**
     * GET /v1/mydriver-ride-kpi/ride/{id}/details, using PATH_GET_KPI as the suffix.
     */
    @GET(PATH_RIDE_KPI + "/{reservation_id}" + PATH_GET_KPI)
    Call<MdRidePerformanceResponse> getPerformance(@Path(Companion.PARAM_RESERVATION_ID) String reservationId);

    @POST(PATH_RESERVATION + "/{reservation_id}"+PATH_RESERVATION_DRIVER)
    Call<MdBaseResponse> reassignRide(@Path(Companion.PARAM_RESERVATION_ID) String reservationId, @Body MdReassignRideRequestModel reassignRideRequestModel);

    /**
     * Same endpoint as getDriverDetails, with a fixed query, parameter=vehicle_id, written into
     * the relative URL and no allow_unapproved_photo. Retrofit keeps the fixed query, and the
     * response maps to a smaller model.
     */
    @GET(PATH_DRIVER + "/{driver_id}" + PATH_DETAILS + "?parameter=vehicle_id")
    Call<MdDriverAssignedVehicleId> getDriverAssignedVehicleId(@Path(Companion.PARAM_DRIVER_ID) int driverId);

    /**
     * The driver id comes at the end of the path, and this call carries the encryption marker
     * header.
     */
    @GET(PATH_GET_UNCONFIRMED_RESERVATIONS + "/{driver_id}")
    @Headers(HEADER_ENCRYPTION_DECRYPTION + ": " + ENCRYPTION_DECRYPTION_REQUIRED)
    Call<MdUnconfirmedRides> getUnconfirmedReservationCards(@Path(Companion.PARAM_DRIVER_ID) int driverId);

    /**
     * Two String placeholders:
     * /v1/mydriver-ride-monitoring/reservation-card-details/{reservation}/driver/{driver}.
     */
    @GET(PATH_GET_RESERVATION_CARD_DETAILS+"/{reservation_id}"+PATH_RESERVATION_DRIVER+"/{driver_id}")
    Call<MdUnconfirmedRideDetail> getUnconfirmedRideDetails(@Path(Companion.PARAM_RESERVATION_ID) String reservationId, @Path(Companion.PARAM_DRIVER_ID) String driverId);

    /**
     * Same shape as the card details path, but sent as a PUT with no body and an int driver id.
     */
    @PUT(PATH_CONFIRM_RESERVATION + "/{reservation_id}" + PATH_RESERVATION_DRIVER + "/{driver_id}")
    Call<MdBaseResponse> confirmReservation(@Path(Companion.PARAM_RESERVATION_ID) String reservationId, @Path(Companion.PARAM_DRIVER_ID) int driverId);

    /**
     * assignVehicle and unAssignVehicle share one request model; only assignVehicle returns a
     * model beyond the base response.
     */
    @PUT(PATH_DRIVER + "/{driver_id}" + PATH_ASSIGN_VEHICLE)
    Call<MdAssignVehicleResponseModel> assignVehicle(@Path(Companion.PARAM_DRIVER_ID) int driverId, @Body MdAssignUnAssignRequestModel assignUnassignRequestModel);

    @PUT(PATH_DRIVER + "/{driver_id}" + PATH_UN_ASSIGN_VEHICLE)
    Call<MdBaseResponse> unAssignVehicle(@Path(Companion.PARAM_DRIVER_ID) int driverId,@Body MdAssignUnAssignRequestModel assignUnassignRequestModel);

    /**
     * A lookup sent as a POST, so the vehicle filters travel in the body while the TSP id sits in
     * the path.
     */
    @POST(PATH_TSP + "/{tsp-id}" + PATH_VEHICLES)
    Call<MdVehiclesResponseModel> getVehicles(@Path(Companion.PARAM_TSP_ID) int tspId, @Body MdVehiclesRequestModel vehiclesRequestModel);

    @GET(PATH_TSP + "/{tsp-id}" + PATH_VEHICLES_CLASSES)
    Call<MdTspVehicleClassList> getTspVehicleClasses(@Path(Companion.PARAM_TSP_ID) int tspId);

    /**
     * POST to /v1/mydriver-reservation/reservation/{id}/ride-back-submit, carrying the return
     * details as the body.
     */
    @POST(PATH_RESERVATION + "/{reservation_id}" + PATH_RIDE_BACK_SUBMIT)
    Call<MdRideReturnSuccessResponseModel> returnRide(@Path(Companion.PARAM_RESERVATION_ID) String reservationId, @Body MdReturnRideRequestModel returnRideRequestModel);

    /**
     * Here the driver id comes after the pre-signed segment, not directly after PATH_DRIVER.
     */
    @GET(PATH_DRIVER + PATH_GET_PRE_SIGNED_URL + "/{driver_id}")
    Call<MdPreSignedUrl> getPreSignedUrl(@Path(Companion.PARAM_DRIVER_ID) int driverId);

    /**
     * POSTs the issue report for one driver to /v1/mydriver-supply/driver/{id}/report-an-issue.
     */
    @POST(PATH_DRIVER + "/{driver_id}" + PATH_REPORT_AN_ISSUE)
    Call<MdBaseResponse> reportIssue(@Path(Companion.PARAM_DRIVER_ID) int driverId, @Body MdReportIssueRequestModel reportIssueRequestModel);

    /**
     * GET /v1/mydriver-supply/driver/{id}/report-an-issue/get-presigned-url, returning its own
     * response model.
     */
    @GET(PATH_DRIVER + "/{driver_id}" + PATH_REPORT_AN_ISSUE_PRE_SIGNED_URL)
    Call<MdReportIssuePreSignedUrlResponseModel> getPreSignedUrlForReportIssue(@Path(Companion.PARAM_DRIVER_ID) int driverId);

    @Headers(HEADER_STATIC_HEADER_REQUIRED + ": " + NO_HEADERS)
    @PUT
    Call<MdBaseResponse> uploadAttachmentsToReportIssue(@Url String preSignedUrl, @Body RequestBody attachmentBody);

    /**
     * This call and the next hit the same path. The gzip variant differs only by its
     * Content-Encoding header.
     */
    @POST(PATH_TRACK_DRIVER_LOCATION)
    Call<MdBaseResponse> sendDriverLocations(@Body MdDriverLocationsRequestModel driverLocationsRequestModel);

    @POST(PATH_TRACK_DRIVER_LOCATION)
    @Headers({HEADER_CONTENT_ENCODING + ": " + CONTENT_ENCODING_GZIP})
    Call<MdBaseResponse> sendDriverLocationsGZip(@Body MdDriverLocationsRequestModel driverLocationsRequestModel);

    /**
     * Driver state goes to the sibling "/state" path under the same location log prefix.
     */
    @POST(PATH_TRACK_DRIVER_STATE)
    Call<MdBaseResponse> updateDriverState(@Body MdUpdateDriverStateRequestModel updateDriverStateRequestModel);

    /**
     * POST to /v1/mydriver-reservation/reservation/{id}/vehicle with the new vehicle in the body.
     */
    @POST(PATH_RESERVATION + "/{reservation_id}" + PATH_VEHICLE)
    Call<MdBaseResponse> changeRideVehicle(@Path(Companion.PARAM_RESERVATION_ID) String reservationId, @Body MdChangeVehicleRequestModel mdChangeVehicleRequestModel);

    /**
     * Logout sends its request model as the body and has no path parameters.
     */
    @POST(PATH_LOGOUT)
    Call<MdBaseResponse> logout(@Body MdLogoutRequestModel mdLogoutRequestModel);

    /**
     * GET /v1/mydriver-supply/tsp/{tsp-id}/areas.
     */
    @GET(PATH_TSP + "/{tsp-id}" + PATH_AREAS)
    Call<MdDriverAreasResponseModel> getDriverServiceableAreas(@Path(Companion.PARAM_TSP_ID) int tspId);

    /**
     * Named for operated-by type ids, but it posts to the supporting vehicle types path.
     */
    @POST(PATH_SUPPORTING_VEHICLE_TYPES)
    Call<MdVehicleTypeIdsResponseModel> getOperatedByTypeIds(@Body MdOperatedByTypeIdsRequestModel mdOperatedByTypeIdsRequestModel);

    /**
     * GET /v1/mydriver-supply/driver/{id}/all-reported-issues.
     */
    @GET(PATH_DRIVER + "/{driver_id}"+PATH_ALL_REPORTED_ISSUES)
    Call<MdAllIssues> getAllReportedIssues(@Path(Companion.PARAM_DRIVER_ID) int driverId);

    /**
     * The profile update OTP pair lives under the user prefix: this call resends the code and
     * verifyOtpForProfileUpdate posts it back.
     */
    @POST(PATH_UPDATE_PROFILE_RESEND_OTP)
    Call<MdBaseResponse> resendOtpForProfileUpdate(@Body MdDriverResendOtpRequestModel mdDriverResendOtpRequestModel);

    /**
     * Uses a {user_id} placeholder under the driver prefix, filled through PARAM_USER_ID. For
     * example, 7 gives /v1/mydriver-supply/driver/7/update-push-notification.
     */
    @POST(PATH_DRIVER + "/{user_id}"+PATH_UPDATE_PUSH_NOTIFICATION)
    Call<MdBaseResponse> updatePushNotification(@Path(Companion.PARAM_USER_ID) int userId, @Body MdUpdatePushNotificationRequestModel mdDriverResendOtpRequestModel);

    @POST(PATH_UPDATE_PROFILE_VERIFY_OTP)
    Call<MdBaseResponse> verifyOtpForProfileUpdate(@Body MdDriverVerifyOtpRequestModel mdDriverVerifyOtpRequestModel);

    /**
     * PUT /v1/mydriver-supply/driver/update/{id}, with the id after the update segment.
     */
    @PUT(PATH_UPDATE_PROFILE + "/{driver_id}")
    Call<MdUpdateProfileResponse> updateDriverProfileDetails(@Path(Companion.PARAM_DRIVER_ID) int driverId, @Body MdDriverUpdateProfileRequestModel mdDriverUpdateProfileRequestModel);

    /**
     * A PUT with a body and no id in the path: /v1/mydriver-supply/driver/driver-image.
     */
    @PUT(PATH_DRIVER + PATH_GET_DRIVER_IMAGE)
    Call<MdDriverImage> getDriverProfileImages(@Body MdDriverGetProfileImagesRequest mdDriverUpdateProfileRequestModel);

    @Headers(HEADER_STATIC_HEADER_REQUIRED + ": " + NO_HEADERS)
    @PUT
    Call<MdBaseResponse> uploadLogs(@Url String preSignedUrl, @Body RequestBody attachmentBody);

    /**
     * Built from Companion.PATH_USER, giving GET
     * /v1/mydriver-supply/user/generate-applog-presigned-url/{deviceID}. The mixed-case
     * placeholder must match PARAM_DEVICE_ID exactly.
     */
    @GET(Companion.PATH_USER + PATH_GET_LOGS_PRE_SIGNED_URL+"/{deviceID}")
    Call<MdLogsPreSignedUrl> getLogsPreSignedUrl(@Path( Companion.PARAM_DEVICE_ID) String deviceId);

    /**
     * Repeats the interface constants as public fields and keeps private prefixes and parameter
     * names. The interface's annotations can read these private members because Java allows access
     * to private members within the enclosing top-level type.
     */
    final class Companion {

        /**
         * Package-private holder for the single instance that the interface's COMPANION field
         * exposes.
         */
        static final Companion INSTANCE = new Companion();
        /**
         * Each copy is initialized from a constant expression, so it follows any change to the
         * interface value.
         */
        public static final String HEADER_ENCRYPTION_DECRYPTION = MdApiEndpoint.HEADER_ENCRYPTION_DECRYPTION;
        public static final String HEADER_CONTENT_ENCODING = MdApiEndpoint.HEADER_CONTENT_ENCODING;
        public static final String CONTENT_ENCODING_GZIP = MdApiEndpoint.CONTENT_ENCODING_GZIP;
        public static final String ENCRYPTION_DECRYPTION_REQUIRED = MdApiEndpoint.ENCRYPTION_DECRYPTION_REQUIRED;
        public static final String PATH_RESERVATION = MdApiEndpoint.PATH_RESERVATION;
        public static final String PATH_DETAILS = MdApiEndpoint.PATH_DETAILS;
        public static final String PATH_RESERVATIONS = MdApiEndpoint.PATH_RESERVATIONS;
        public static final String PATH_AVAILABLE_RIDES = MdApiEndpoint.PATH_AVAILABLE_RIDES;
        public static final String PATH_TIMELINE_RIDES = MdApiEndpoint.PATH_TIMELINE_RIDES;
        public static final String PATH_PAST_RIDES = MdApiEndpoint.PATH_PAST_RIDES;
        public static final String PATH_PHP_BACKEND_SERVICEABLE = MdApiEndpoint.PATH_PHP_BACKEND_SERVICEABLE;
        public static final String PATH_PAST_RIDES_OVERVIEW = MdApiEndpoint.PATH_PAST_RIDES_OVERVIEW;
        public static final String PATH_STATUS = MdApiEndpoint.PATH_STATUS;
        public static final String PATH_RESERVED_RESERVATIONS = MdApiEndpoint.PATH_RESERVED_RESERVATIONS;
        public static final String PATH_HELPLINE_NUMBERS = MdApiEndpoint.PATH_HELPLINE_NUMBERS;
        public static final String PATH_LOGIN_SUPPORT_NUMBERS = MdApiEndpoint.PATH_LOGIN_SUPPORT_NUMBERS;
        public static final String PATH_GENERATE_OTP = MdApiEndpoint.PATH_GENERATE_OTP;
        public static final String PATH_VALIDATE_OTP = MdApiEndpoint.PATH_VALIDATE_OTP;
        public static final String PATH_DRIVER = MdApiEndpoint.PATH_DRIVER;
        public static final String PATH_TSP = MdApiEndpoint.PATH_TSP;
        public static final String PATH_FELLOW_DRIVERS = MdApiEndpoint.PATH_FELLOW_DRIVERS;
        public static final String PATH_MYDRIVER_RIDE_MONITORING = MdApiEndpoint.PATH_MYDRIVER_RIDE_MONITORING;
        /**
         * Private prefixes built from "/v1"; PATH_USER is the one referenced outside Companion, by
         * getLogsPreSignedUrl.
         */
        private static final String PATH_API_V1 = "/v1";
        private static final String PATH_MYDRIVER_RESERVATIONS = PATH_API_V1 + "/mydriver-reservation";
        private static final String PATH_MYDRIVER_RIDE_KPI = PATH_API_V1 + "/mydriver-ride-kpi";
        private static final String PATH_MYDRIVER_SUPPLY = PATH_API_V1 + "/mydriver-supply";
        private static final String PATH_MYDRIVER_DRIVER_LOCATION = PATH_API_V1 + "/mydriver-driver-location/log";
        private static final String PATH_ZONE = PATH_MYDRIVER_SUPPLY + "/zone";
        private static final String PATH_USER = PATH_MYDRIVER_SUPPLY + "/user";
        public static final String PATH_RIDE_REJECT_REASONS = MdApiEndpoint.PATH_RIDE_REJECT_REASONS;
        public static final String PATH_RIDE_REJECT_SUBMIT = MdApiEndpoint.PATH_RIDE_REJECT_SUBMIT;
        public static final String HEADER_STATIC_HEADER_REQUIRED = MdApiEndpoint.HEADER_STATIC_HEADER_REQUIRED;
        public static final String NO_HEADERS = MdApiEndpoint.NO_HEADERS;
        public static final String PATH_RIDE_BACK = MdApiEndpoint.PATH_RIDE_BACK;
        public static final String PATH_DRIVER_KPI = MdApiEndpoint.PATH_DRIVER_KPI;
        public static final String PATH_RESERVATION_KPI = MdApiEndpoint.PATH_RESERVATION_KPI;
        public static final String PATH_RIDE_KPI = MdApiEndpoint.PATH_RIDE_KPI;
        public static final String PATH_GET_KPI_LIST = MdApiEndpoint.PATH_GET_KPI_LIST;
        public static final String PATH_GET_KPI = MdApiEndpoint.PATH_GET_KPI;
        public static final String PATH_RESERVATION_DRIVER = MdApiEndpoint.PATH_RESERVATION_DRIVER;
        public static final String PATH_GET_UNCONFIRMED_RESERVATIONS = MdApiEndpoint.PATH_GET_UNCONFIRMED_RESERVATIONS;
        public static final String PATH_GET_RESERVATION_CARD_DETAILS = MdApiEndpoint.PATH_GET_RESERVATION_CARD_DETAILS;
        public static final String PATH_CONFIRM_RESERVATION = MdApiEndpoint.PATH_CONFIRM_RESERVATION;
        public static final String PATH_RIDE_BACK_SUBMIT = MdApiEndpoint.PATH_RIDE_BACK_SUBMIT;
        public static final String PATH_GET_PRE_SIGNED_URL = MdApiEndpoint.PATH_GET_PRE_SIGNED_URL;
        public static final String PATH_REPORT_AN_ISSUE = MdApiEndpoint.PATH_REPORT_AN_ISSUE;
        public static final String PATH_REPORT_AN_ISSUE_PRE_SIGNED_URL = MdApiEndpoint.PATH_REPORT_AN_ISSUE_PRE_SIGNED_URL;
        public static final String PATH_TRACK_DRIVER_LOCATION = MdApiEndpoint.PATH_TRACK_DRIVER_LOCATION;
        public static final String PATH_TRACK_DRIVER_STATE = MdApiEndpoint.PATH_TRACK_DRIVER_STATE;
        public static final String PATH_LOGOUT = MdApiEndpoint.PATH_LOGOUT;
        public static final String PATH_AREAS = MdApiEndpoint.PATH_AREAS;
        public static final String PATH_SUPPORTING_VEHICLE_TYPES = MdApiEndpoint.PATH_SUPPORTING_VEHICLE_TYPES;
        public static final String PATH_ASSIGN_VEHICLE = MdApiEndpoint.PATH_ASSIGN_VEHICLE;
        public static final String PATH_UN_ASSIGN_VEHICLE = MdApiEndpoint.PATH_UN_ASSIGN_VEHICLE;
        public static final String PATH_VEHICLES = MdApiEndpoint.PATH_VEHICLES;
        public static final String PATH_VEHICLES_CLASSES = MdApiEndpoint.PATH_VEHICLES_CLASSES;
        public static final String PATH_VEHICLE = MdApiEndpoint.PATH_VEHICLE;
        public static final String PATH_ALL_REPORTED_ISSUES = MdApiEndpoint.PATH_ALL_REPORTED_ISSUES;
        public static final String PATH_UPDATE_PUSH_NOTIFICATION = MdApiEndpoint.PATH_UPDATE_PUSH_NOTIFICATION;
        public static final String PATH_UPDATE_PROFILE = MdApiEndpoint.PATH_UPDATE_PROFILE;
        public static final String PATH_GET_DRIVER_IMAGE = MdApiEndpoint.PATH_GET_DRIVER_IMAGE;
        public static final String PATH_UPDATE_PROFILE_RESEND_OTP = MdApiEndpoint.PATH_UPDATE_PROFILE_RESEND_OTP;
        public static final String PATH_UPDATE_PROFILE_VERIFY_OTP = MdApiEndpoint.PATH_UPDATE_PROFILE_VERIFY_OTP;
        /**
         * Query name for the KPI list size, giving ?limit=N.
         */
        private static final String PARAM_LIMIT = "limit";
        public static final String PATH_GET_LOGS_PRE_SIGNED_URL = MdApiEndpoint.PATH_GET_LOGS_PRE_SIGNED_URL;
        /**
         * Placeholder and query names. The annotations write the same names literally inside
         * braces, so renaming a constant without changing the matching braces breaks the method.
         */
        private static final String PARAM_RESERVATION_ID = "reservation_id";
        private static final String PARAM_ALLOW_UNAPPROVED_PHOTO = "allow_unapproved_photo";
        private static final String PARAM_DRIVER_ID = "driver_id";
        private static final String PARAM_DEVICE_ID = "deviceID";
        private static final String PARAM_TSP_ID = "tsp-id";
        private static final String PARAM_USER_ID = "user_id";
        private static final String PARAM_COUNTRY_CODE = "country_code";

        /**
         * Private, so INSTANCE is the only Companion object.
         */
        private Companion() {
            // no op
        }

    }

}
