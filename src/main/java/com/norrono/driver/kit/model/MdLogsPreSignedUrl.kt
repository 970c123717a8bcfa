/*
 * Wraps the single URL that Gson reads from the applog_presigned_url key. As a Parcelable it is
 * passed between components by writing and reading that one string.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MdLogsPreSignedUrl(
        @SerializedName("applog_presigned_url")
        val preSignedUrl: String
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MdLogsPreSignedUrl> {
            override fun createFromParcel(source: Parcel): MdLogsPreSignedUrl = MdLogsPreSignedUrl(source)
            override fun newArray(size: Int): Array<MdLogsPreSignedUrl?> = arrayOfNulls(size)
        }
    }

    /**
     * Fails with a NullPointerException if the parcel holds null, since preSignedUrl is
     * non-nullable.
     */
    constructor(source: Parcel) : this(
            source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(preSignedUrl)
    }

}
