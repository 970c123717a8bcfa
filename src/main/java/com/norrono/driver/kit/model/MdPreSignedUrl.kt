/*
 * Carries a driver image URL together with its file name and driver id. Gson reads these from
 * JSON, and they pass between Android components as a Parcelable.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MdPreSignedUrl(
        @SerializedName("driver_image_url")
        val preSignedUrl: String,
        @SerializedName("file_name")
        val fileName: String,
        @SerializedName("driver_id")
        val driverId: Int
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MdPreSignedUrl> {
            override fun createFromParcel(source: Parcel): MdPreSignedUrl = MdPreSignedUrl(source)
            override fun newArray(size: Int): Array<MdPreSignedUrl?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads two strings and then an int, matching writeToParcel. A null for either string throws
     * at its !! check.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(preSignedUrl)
        writeString(fileName)
        writeInt(driverId)
    }

}
