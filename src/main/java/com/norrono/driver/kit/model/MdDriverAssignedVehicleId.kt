/*
 * Links a driver to an optional vehicle, parsed from JSON and passed between components as a
 * Parcelable.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MdDriverAssignedVehicleId(
        @SerializedName("driver_id") val driverId: Int,
        @SerializedName("vehicle_id") val vehicleId: Int?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(driverId)
        // A null vehicle id is written as a 0 flag alone. Otherwise a 1 flag comes before the id,
        // so an id of 7 is written as 1, 7.
        if (vehicleId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(vehicleId)
        }
    }

    companion object CREATOR : Parcelable.Creator<MdDriverAssignedVehicleId> {
        override fun createFromParcel(parcel: Parcel) = MdDriverAssignedVehicleId(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<MdDriverAssignedVehicleId>(size)
    }
}
