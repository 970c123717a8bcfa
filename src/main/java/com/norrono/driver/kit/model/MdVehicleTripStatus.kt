/*
 * Holds a vehicle's driver and trip status, filled by Gson through the serialized names and sent
 * between Android components as a Parcelable. The parcel stores unnamed values, so writeToParcel
 * and Creator must handle the same six fields in the same order.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Driver of a vehicle and the status of the vehicle's current trip.
 */
data class MdVehicleTripStatus(
    @SerializedName("driver_id") val driverId: Int,
    @SerializedName("driver_first_name") private val driverFirstName: String,
    @SerializedName("driver_last_name") private val driverLastName: String,
    @SerializedName("driver_email") val driverEmail: String,
    @SerializedName("driver_mobile") val driverMobile: String,
    @SerializedName("trip_status") private val tripStatus: String
) : Parcelable {
    /**
     * Joins first and last name with one space, e.g. "Ana" and "Lee" give "Ana Lee".
     */
    val driverName get() = "$driverFirstName $driverLastName"
    /**
     * True only when tripStatus exactly matches the ARRIVED or STARTED enum name, and the
     * comparison is case-sensitive.
     */
    val isInTrip: Boolean
        get() = listOf(
            MdRideStatus.ARRIVED.name,
            MdRideStatus.STARTED.name
        ).contains(tripStatus)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(driverId)
        parcel.writeString(driverFirstName)
        parcel.writeString(driverLastName)
        parcel.writeString(driverEmail)
        parcel.writeString(driverMobile)
        parcel.writeString(tripStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MdVehicleTripStatus> {
        override fun createFromParcel(parcel: Parcel): MdVehicleTripStatus {
            return MdVehicleTripStatus(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MdVehicleTripStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MdVehicleTripStatus> = Creator()
    }
}
