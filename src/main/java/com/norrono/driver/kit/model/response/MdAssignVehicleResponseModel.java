/*
 * Gson model for a vehicle-assignment reply: the base status and message plus a vehicle id, two
 * type ids and a license number, exposed through getters only.
 */
package com.norrono.driver.kit.model.response;

import com.google.gson.annotations.SerializedName;

public final class MdAssignVehicleResponseModel extends MdBaseResponse {

    /**
     * A missing key leaves an int field at 0, which reads the same as an id of 0.
     */
    @SerializedName("vehicle_id")
    private final int vehicleId;
    /**
     * acrissId is read from vehicle_acriss_type_id and mdAcrissTypeId from md_vehicle_type_id, so
     * the getter names differ from the JSON keys.
     */
    @SerializedName("vehicle_acriss_type_id")
    private final int acrissId;
    @SerializedName("md_vehicle_type_id")
    private final int mdAcrissTypeId;
    @SerializedName("license_number")
    private final String licenseNumber;


    public MdAssignVehicleResponseModel(String status, String message, int vehicleId, int acrissId, int mdAcrissTypeId, String licenseNumber) {
        super(status, message);
        this.vehicleId = vehicleId;
        this.acrissId = acrissId;
        this.mdAcrissTypeId = mdAcrissTypeId;
        this.licenseNumber = licenseNumber;
    }

    public final int getAcrissId() {
        return acrissId;
    }

    public final String getLicenseNumber() {
        return licenseNumber;
    }

    public final int getMdAcrissTypeId() {
        return mdAcrissTypeId;
    }

    public final int getVehicleId() {
        return vehicleId;
    }
}
