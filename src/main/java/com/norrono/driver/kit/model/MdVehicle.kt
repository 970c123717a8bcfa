/*
 * Holds one vehicle record that Gson fills from JSON using the serialized key names, and lets it
 * travel between Android components as a Parcel. writeToParcel writes the fields in a fixed order,
 * and Creator.createFromParcel reads them back in that same order. The acriss type is written
 * inline through its own writeToParcel and read back through its CREATOR. The optional trip status
 * is preceded by an int marker that says whether it is present.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MdVehicle(
        @SerializedName("vehicle_id")
        val vehicleId: Int,
        @SerializedName("license_number")
        val licensePlate: String,
        @SerializedName("manufacturer")
        val manufacturer: String,
        @SerializedName("vehicle_model")
        val vehicleModel: String,
        @SerializedName("color")
        val color: String,
        @SerializedName("vehicle_acriss_type_info")
        val vehicleAcrissType: MdVehicleAcrissType,
        @SerializedName("booked")
        val isBooked: Boolean,
        @SerializedName("vehicle_trip_status")
        val vehicleTripStatus: MdVehicleTripStatus?
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor, so no special content flags are
     * reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(vehicleId)
        out.writeString(licensePlate)
        out.writeString(manufacturer)
        out.writeString(vehicleModel)
        out.writeString(color)
        // Written inline with no presence marker, so this value must be non-null, and the reader
        // expects its fields at exactly this position.
        vehicleAcrissType.writeToParcel(out, flags)
        // The Boolean is stored as an int, 1 for true and 0 for false. The reader treats any
        // nonzero value as true.
        out.writeInt(if(isBooked) { 1 } else { 0 })
        // A null trip status writes only the int 0. Otherwise the int 1 is written, followed by
        // the trip status's own fields.
        when(vehicleTripStatus) {
            null -> { out.writeInt(0) }
            else ->  { out.writeInt(1); vehicleTripStatus.writeToParcel(out, flags) }
        }
    }

    class Creator : Parcelable.Creator<MdVehicle> {
        override fun createFromParcel(parcel: Parcel): MdVehicle {
            // Arguments are read in constructor order, which mirrors the write order above.
            // Reordering either side shifts every later read.
            return MdVehicle(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    MdVehicleAcrissType.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    when(parcel.readInt()) {
                        // A 0 marker means nothing else was written for this field, so nothing
                        // more is read.
                        0 -> null
                        else -> MdVehicleTripStatus.CREATOR.createFromParcel(parcel)
                    }
            )
        }

        override fun newArray(size: Int): Array<MdVehicle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MdVehicle> = Creator()
    }
}
