/*
 * Pairs a brand id string with its name. Gson fills it from JSON, and it is parceled as two
 * strings in a fixed order.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MdVehicleBrand(
        @SerializedName("brand_id")
        val brandId: String,
        @SerializedName("brand_name")
        val brandName: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Id comes first and name second. The Creator reads them back in that same order.
        out.writeString(brandId)
        out.writeString(brandName)
    }

    class Creator : Parcelable.Creator<MdVehicleBrand> {
        override fun createFromParcel(parcel: Parcel): MdVehicleBrand {
            // Both reads use !!, so a null written for either field makes creation throw.
            return MdVehicleBrand(
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MdVehicleBrand?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MdVehicleBrand> = Creator()
    }
}
