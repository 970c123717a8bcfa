/*
 * Wraps the vehicle service list from the vehicle_services key and parcels it as a count followed
 * by each service in turn.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MdTspVehicleClassList(
        @SerializedName("vehicle_services") val vehicleServices: List<MdVehicleService>
) : Parcelable {


    companion object CREATOR : Parcelable.Creator<MdTspVehicleClassList> {
        override fun createFromParcel(parcel: Parcel): MdTspVehicleClassList {
            // The leading count says how many MdVehicleService records to read back, so a list
            // written with 0 returns as an empty list.
            val serviceListSize = parcel.readInt()
            val services = ArrayList<MdVehicleService>(serviceListSize)
            for (i in 0 until serviceListSize) {
                services.add(MdVehicleService.CREATOR.createFromParcel(parcel))
            }
            return MdTspVehicleClassList(services)
        }

        override fun newArray(size: Int): Array<MdTspVehicleClassList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        // The size goes first so that createFromParcel knows when to stop reading.
        writeInt(vehicleServices.size)
        vehicleServices.forEach {
            it.writeToParcel(out, flags)
        }
    }
}
