/*
 * Carries a transport number and type, plus an optional tracking link and status, read from JSON
 * by the Gson field names and passed between Android components as a Parcelable. writeToParcel and
 * createFromParcel must agree on field order: number, type name, link, then a 0/1 flag that comes
 * before any status data.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class MdTransportationDetails(
        @SerializedName("number") val number: String,
        @SerializedName("type") val type: MdTransportationType,
        @SerializedName("tracking_link") val trackingLink: String? = null,
        @SerializedName("tracking_status") val trackingStatus: MdTrackingStatus? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MdTransportationDetails> {
        override fun createFromParcel(parcel: Parcel): MdTransportationDetails {
            return MdTransportationDetails(
                    parcel.readString()!!,
                    MdTransportationType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<MdTrackingStatus>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MdTransportationDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(number)
        writeString(type.name)
        writeString(trackingLink)
        // The 0 or 1 marker tells the reader whether a status follows, so a null status adds no
        // further data.
        if (trackingStatus == null) {
            writeInt(0)
        } else {
            writeInt(1)
            trackingStatus.writeToParcel(this, flags)
        }
    }
}
