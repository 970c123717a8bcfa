/*
 * Smaller vehicle record carrying only the id, license number and acriss type. It uses the same
 * JSON keys as MdVehicle for those fields. It is parceled in that order, with the acriss type
 * written inline and read back through its CREATOR.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MdVehicleInfo(
        @SerializedName("vehicle_id")
        val vehicleId: Int,
        @SerializedName("license_number")
        val licenseNumber: String,
        @SerializedName("vehicle_acriss_type_info")
        val vehicleAcrissType: MdVehicleAcrissType
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(vehicleId)
        out.writeString(licenseNumber)
        // No presence marker is written, so this value must be non-null when written.
        vehicleAcrissType.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<MdVehicleInfo> {
        override fun newArray(size: Int): Array<MdVehicleInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads must follow the write order: int, then string, then the acriss fields. The order
         * of newArray and this method inside the class does not matter.
         */
        override fun createFromParcel(p: Parcel): MdVehicleInfo {
            return MdVehicleInfo(
                    p.readInt(),
                    p.readString()!!,
                    MdVehicleAcrissType.CREATOR.createFromParcel(p)
            )
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MdVehicleInfo> = Creator()
    }
}
