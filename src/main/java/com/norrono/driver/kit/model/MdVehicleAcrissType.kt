/*
 * Holds an acriss type entry filled by Gson and parceled inline by the vehicle models. The
 * optional brand is written behind an int presence marker. The optional strings are written
 * directly, because writeString accepts null.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MdVehicleAcrissType(
        @SerializedName("acriss_id")
        val acrissId: Int,
        @SerializedName("class")
        val className: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("brand_service_info")
        val brand: MdVehicleBrand?,
        @SerializedName("acriss_image_url")
        val vehicleImageUrl: String?,
        @SerializedName("category")
        val category: String?,
        @SerializedName("description")
        val description: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(acrissId)
        out.writeString(className)
        out.writeString(title)
        // Null brand writes just 0. A present brand writes 1 and then its id and name.
        when(brand) {
            null -> { out.writeInt(0) }
            else -> { out.writeInt(1); brand.writeToParcel(out, flags)}
        }
        // These three nullable strings need no marker, because readString gives null back for a
        // null that was written.
        out.writeString(vehicleImageUrl)
        out.writeString(category)
        out.writeString(description)
    }

    class Creator : Parcelable.Creator<MdVehicleAcrissType> {
        override fun createFromParcel(parcel: Parcel): MdVehicleAcrissType {
            // className and title are read with !!, so creation throws if either was written as
            // null. The remaining reads follow the write order exactly.
            return MdVehicleAcrissType(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    when(parcel.readInt()) {
                        // A 0 marker means no brand fields follow.
                        0 -> null
                        else -> MdVehicleBrand.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MdVehicleAcrissType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MdVehicleAcrissType> = Creator()
    }
}
