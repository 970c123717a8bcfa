/*
 * Carries an area's name and type from JSON in a Parcelable. Both strings are written and read
 * back in the same order, name first.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MdDriverArea(
        @SerializedName("area_name") val areaName: String,
        @SerializedName("area_type") val areaType : String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(areaName)
        out.writeString(areaType)
    }

    companion object CREATOR : Parcelable.Creator<MdDriverArea> {
        /**
         * Both values are unwrapped with !!, so a null string in the parcel throws here.
         */
        override fun createFromParcel(parcel: Parcel) = MdDriverArea(
                parcel.readString()!!,
                parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<MdDriverArea>(size)
    }
}
