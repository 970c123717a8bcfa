/*
 * Holds the full and thumbnail image URLs for one driver, filled by Gson and sent between
 * components as a Parcelable.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MdDriverImage(
        @SerializedName("driver_image_url") val imageUrl: String,
        @SerializedName("driver_thumb_image_url") val thumbImageUrl: String,
        @SerializedName("driver_id")  val driverId: Int
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order is image, thumbnail, then id. createFromParcel reads in the same order and unwraps
     * both strings with !!, so neither may be null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        out.writeString(thumbImageUrl)
        out.writeInt(driverId)
    }

    companion object CREATOR : Parcelable.Creator<MdDriverImage> {
        override fun createFromParcel(parcel: Parcel) = MdDriverImage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<MdDriverImage>(size)
    }
}
