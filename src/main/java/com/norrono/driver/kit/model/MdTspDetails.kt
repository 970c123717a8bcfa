/*
 * Holds two Gson-mapped flags and parcels them as two ints, onlyDriver first and then onlyVehicle.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MdTspDetails(
        @SerializedName("only_driver") val onlyDriver: Boolean,
        @SerializedName("only_vehicle") val onlyVehicle: Boolean
) : Parcelable {


    companion object CREATOR : Parcelable.Creator<MdTspDetails> {
        override fun createFromParcel(parcel: Parcel): MdTspDetails {
            // Any nonzero int reads back as true, and the reads follow the same order as the
            // writes.
            return MdTspDetails(parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<MdTspDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(if (onlyDriver) 1 else 0)
        writeInt(if (onlyVehicle) 1 else 0)
    }
}
