/*
 * Exposes the driver's ride endpoints: listing available, actionable, unconfirmed and past rides
 * and the timeline, and acting on a ride by confirming, rejecting, returning, reassigning,
 * changing its vehicle or updating its state. Every method follows one pattern: it builds a
 * request object from its arguments and passes it, with the caller's typed callback, to the
 * inherited API client. Results therefore arrive only through that callback. The manager keeps no
 * state of its own, and the shown code imposes no call order between methods.
 */
package com.norrono.driver.kit.manager.rides

import com.norrono.driver.kit.manager.MdApiClient
import com.norrono.driver.kit.manager.MdManager
import com.norrono.driver.kit.model.MdActionableRides
import com.norrono.driver.kit.model.MdRide
import com.norrono.driver.kit.model.MdRideRejectReasonInfo
import com.norrono.driver.kit.model.MdRideReturnReasonInfo
import com.norrono.driver.kit.model.MdRideReturnSuccessResponseModel
import com.norrono.driver.kit.model.MdUnconfirmedRideDetail
import com.norrono.driver.kit.model.MdUnconfirmedRides
import com.norrono.driver.kit.model.response.MdBaseResponse
import com.norrono.driver.kit.model.response.MdPastRidesOverviewResponseModel
import com.norrono.driver.kit.model.response.MdRidesGroupResponseModel
import com.norrono.driver.kit.model.response.MdRidesListResponseModel

import unnamed.ResultCallback

class MdRideManager(apiClient: MdApiClient) : MdManager(apiClient) {
    /**
     * Latitude and longitude are nullable and passed through as given, so a vehicle change without
     * a known location still sends a request.
     */
    fun changeRideVehicle(
        reservationId: String,
        vehicleId: Int,
        latitude: Double?,
        longitude: Double?,
        listener: ResultCallback<MdBaseResponse>
    ) {
        val request = MdChangeRideVehicleRequest(reservationId, vehicleId, latitude, longitude)
        apiClient.executeRequest(request, listener)
    }

    /**
     * Both page and pageSize go into the request, so the caller sets the page length here.
     */
    fun getActionableRides(
        page: Int,
        pageSize: Int,
        listener: ResultCallback<MdActionableRides>
    ) {
        val request = MdActionableRidesRequest(page, pageSize)
        apiClient.executeRequest(request, listener)
    }

    /**
     * Every argument except listener goes into the request in declaration order. Because listener
     * sits between vehicleTypeIds and limit, positional callers must place it there.
     */
    fun getAvailableRides(
        page: Int,
        fromDate: String,
        toDate: String,
        pickupLocation: String?,
        dropLocation: String?,
        sort: String,
        latitude: Double?,
        longitude: Double?,
        vehicleTypeIds: List<Int>,
        listener: ResultCallback<MdRidesGroupResponseModel>,
        limit: Int,
        includeShared: Boolean,
        lastRequestedStartDate: String,
        offset: Int
    ) {
        val request = MdAvailableRidesRequest(
            page,
            fromDate,
            toDate,
            pickupLocation,
            dropLocation,
            sort,
            latitude,
            longitude,
            vehicleTypeIds,
            limit,
            includeShared,
            lastRequestedStartDate,
            offset
        )
        apiClient.executeRequest(request, listener)
    }

    fun getPastRides(
        page: Int,
        fromDate: String,
        toDate: String,
        listener: ResultCallback<MdRidesGroupResponseModel>
    ) {
        val request = MdPastRidesRequest(page, fromDate, toDate)
        apiClient.executeRequest(request, listener)
    }

    /**
     * Takes the same page and date range as getPastRides, but the result is an overview model
     * instead of grouped rides.
     */
    fun getPastRidesOverview(page: Int, fromDate: String, toDate: String, listener: ResultCallback<MdPastRidesOverviewResponseModel>) {
        val request = MdPastRidesOverviewRequest(page, fromDate, toDate)
        apiClient.executeRequest(request, listener)
    }

    /**
     * status defaults to an empty list; since it comes before listener, a call that skips it must
     * pass listener by name.
     */
    fun getReservationsByStatus(
        tspId: Int,
        driverId: Int,
        fromDate: String,
        toDate: String,
        status: List<String> = emptyList(),
        listener: ResultCallback<MdRidesListResponseModel>
    ) {
        val request = MdRidesByStatusRequest(tspId, driverId, fromDate, toDate, status)
        apiClient.executeRequest(request, listener)
    }

    /**
     * hideFreeSlots defaults to false and comes before listener, so omitting it means naming
     * listener.
     */
    fun getTimeline(
        tspId: Int,
        driverId: Int,
        fromDate: String,
        toDate: String,
        vehicleTypeIds: List<Int>,
        hideFreeSlots: Boolean = false,
        listener: ResultCallback<MdRidesGroupResponseModel>,
    ) {
        val request = MdTimelineRequest(tspId, driverId, fromDate, toDate, vehicleTypeIds, hideFreeSlots)
        apiClient.executeRequest(request, listener)
    }

    /**
     * Odometer, fuel level, battery level and location are nullable, so a state change can be sent
     * with any of these readings missing; stateId and status go into the request unchanged.
     */
    fun updateRideState(
        stateId: Int,
        reservationId: String,
        odometer: Int?,
        status: String,
        fuelLevel: Int?,
        batteryLevel: Int?,
        latitude: Double?,
        longitude: Double?,
        listener: ResultCallback<MdBaseResponse>,
    ){
        val request = MdUpdateRideStateRequest(stateId, reservationId, odometer, status, fuelLevel, batteryLevel, latitude, longitude)
        apiClient.executeRequest(request, listener)
    }
    /**
     * Confirms the reservation for the given driver id; the response is only the base model.
     */
    fun confirmReservation(reservationId: String, driverId: Int, listener: ResultCallback<MdBaseResponse>) {
        val request = MdConfirmedRideRequest(reservationId, driverId)
        apiClient.executeRequest(request, listener)
    }

    /**
     * Takes no arguments, so the request is built with its defaults only.
     */
    fun getPhpServiceableStatus(listener: ResultCallback<MdBaseResponse>) {
        val request = MdPhpServiceableStatusRequest()
        apiClient.executeRequest(request, listener)
    }

    fun getRejectReasons(reservationId: String, listener: ResultCallback<MdRideRejectReasonInfo>) {
        val request = MdRideRejectReasonsRequest(reservationId)
        apiClient.executeRequest(request, listener)
    }

    fun getRideDetails(reservationId: String, listener: ResultCallback<MdRide>) {
        val request = MdRideDetailsRequest(reservationId)
        apiClient.executeRequest(request, listener)
    }

    fun getRideReturnReasons(reservationId: String, listener: ResultCallback<MdRideReturnReasonInfo>) {
        val request = MdRideReturnReasonsRequest(reservationId)
        apiClient.executeRequest(request, listener)
    }

    /**
     * Unlike the other methods, driverId here is a String, so callers holding an Int id must
     * convert it.
     */
    fun getUnconfirmedRideDetail(reservationId: String, driverId:String, listener: ResultCallback<MdUnconfirmedRideDetail>) {
        val request = MdUnconfirmedRideDetailRequest(reservationId,driverId)
        apiClient.executeRequest(request, listener)
    }

    /**
     * Only a page number is sent; unlike getActionableRides, there is no page size argument.
     */
    fun getUnconfirmedRides(page: Int, listener: ResultCallback<MdUnconfirmedRides>) {
        val request = MdUnconfirmedRidesRequest(page)
        apiClient.executeRequest(request, listener)
    }

    /**
     * Reassigns the reservation to the given driver id and reports back with the base-model
     * response.
     */
    fun reassignRide(reservationId: String, driverId: Int, listener: ResultCallback<MdBaseResponse>) {
        val request = MdReassignRideRequest(reservationId, driverId)
        apiClient.executeRequest(request, listener)
    }

    /**
     * rejectRide takes the reason as a string, while returnRide takes an integer reasonId; comment
     * is optional in both.
     */
    fun rejectRide(
        reservationId: String,
        reason: String,
        comment: String?,
        listener: ResultCallback<MdBaseResponse>
    ) {
        val request = MdRejectRideRequest(reservationId, reason, comment)
        apiClient.executeRequest(request, listener)
    }

    /**
     * Returning a ride answers with its own success model rather than the base response used by
     * rejectRide.
     */
    fun returnRide(
        reservationId: String,
        reasonId: Int,
        comment: String?,
        listener: ResultCallback<MdRideReturnSuccessResponseModel>
    ) {
        val request = MdRideReturnRequest(reservationId, reasonId, comment)
        apiClient.executeRequest(request, listener)
    }
}
