/*
 * Carries a reservation id with its issue details, mapped from JSON by Gson and passed across
 * Android Parcels as the id string followed by the nested issue's own fields.
 */
package com.norrono.driver.kit.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MdIssueItem(
        @SerializedName("reservation_id") val reservationId: String,
        @SerializedName("issue_info") val issueInfo: MdIssueInformation
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reservationId)
        // Written after the id, so the fields must be read back in the same order.
        issueInfo.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MdIssueItem> {
        override fun createFromParcel(parcel: Parcel): MdIssueItem {
            // Reads the id, then the nested issue, matching the write order; a null id string
            // throws here.
            return MdIssueItem(
                    parcel.readString()!!,
                    MdIssueInformation.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MdIssueItem?> {
            return arrayOfNulls(size)
        }
    }
}
