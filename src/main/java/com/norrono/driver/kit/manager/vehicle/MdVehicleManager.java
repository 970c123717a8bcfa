/*
 * Gives callers one entry point for vehicle operations. Each public method builds the matching
 * request object from its arguments and hands it, together with the caller's ResultCallback, to
 * the shared client from getApiClient. No method returns a value, so results can only reach the
 * caller through that listener. The manager keeps no state of its own beyond what MdManager holds.
 */
package com.norrono.driver.kit.manager.vehicle;

import com.norrono.driver.kit.manager.MdApiClient;
import com.norrono.driver.kit.manager.MdManager;
import com.norrono.driver.kit.model.MdTspVehicleClassList;
import com.norrono.driver.kit.model.response.MdAssignVehicleResponseModel;
import com.norrono.driver.kit.model.response.MdBaseResponse;
import com.norrono.driver.kit.model.response.MdVehicleTypeIdsResponseModel;
import com.norrono.driver.kit.model.response.MdVehiclesResponseModel;

import java.util.List;

import unnamed.ResultCallback;

public final class MdVehicleManager extends MdManager {

    public MdVehicleManager(MdApiClient apiClient) {
        super(apiClient);
    }

    /**
     * acrissIds is passed on untouched; MdVehiclesListRequest wraps it into the request body
     * together with tspId.
     */
    public final void getVehicles(
            int tspId,
            List<Integer> acrissIds,
            ResultCallback<MdVehiclesResponseModel> listener) {
        MdVehiclesListRequest request = new MdVehiclesListRequest(tspId, acrissIds);
        getApiClient().executeRequest(request, listener);
    }

    public final void getVehicleOperatedByTypeIds(
            List<Integer> vehicleTypeIds,
            ResultCallback<MdVehicleTypeIdsResponseModel> listener) {
        MdOperatedByTypeIdsRequest request = new MdOperatedByTypeIdsRequest(vehicleTypeIds);
        getApiClient().executeRequest(request, listener);
    }

    public final void getTspVehicleClasses(
            int tspId,
            ResultCallback<MdTspVehicleClassList> listener) {
        MdTspVehicleClassesRequest request = new MdTspVehicleClassesRequest(tspId);
        getApiClient().executeRequest(request, listener);
    }

    /**
     * Both IDs are plain ints in the order driverId, vehicleId, and that order must match the
     * request constructor because the compiler cannot catch a swap.
     */
    public final void assignVehicle(
            int driverId,
            int vehicleId,
            ResultCallback<MdAssignVehicleResponseModel> listener) {
        MdAssignVehicleRequest request = new MdAssignVehicleRequest(driverId, vehicleId);
        getApiClient().executeRequest(request, listener);
    }

    /**
     * Same shape as assignVehicle, but the listener is typed for MdBaseResponse, matching the
     * narrower response of the unassign call.
     */
    public final void unAssignVehicle(
            int driverId,
            int vehicleId,
            ResultCallback<MdBaseResponse> listener) {
        MdUnAssignVehicleRequest request = new MdUnAssignVehicleRequest(driverId, vehicleId);
        getApiClient().executeRequest(request, listener);
    }
}
