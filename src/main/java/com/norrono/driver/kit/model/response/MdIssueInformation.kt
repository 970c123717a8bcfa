/*
 * Holds one reported issue as it arrives in JSON. Its dates stay as strings and are parsed into
 * Date only when the derived properties are read. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, and the issue type travels as its enum name.
 */
package com.norrono.driver.kit.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norrono.driver.kit.model.MdIssueType
import unnamed.TimeFormatter
import java.util.Date

data class MdIssueInformation(
    @SerializedName("issue_id") val issueId: String,
    @SerializedName("issue_status") val issueType: MdIssueType,
    @SerializedName("issue_title") val issueTitle: String,
    @SerializedName("issue_description") val issueDescription: String,
    @SerializedName("issue_resolution") val issueResolution: String,
    @SerializedName("issue_reported_date") val issueReportedDate: String,
    @SerializedName("issue_resolution_date") val issueResolutionDate: String?
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        MdIssueType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    val issueReportedDateTime: Date get() = TimeFormatter.INSTANCE.parseDate(issueReportedDate)
    val issueResolutionDateTime: Date?
        get() = if (!issueResolutionDate.isNullOrBlank()) {
            TimeFormatter.INSTANCE.parseDate(issueResolutionDate)
        } else {
            null
        }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest!!) {
        writeString(issueId)
        writeString(issueType.name)
        writeString(issueTitle)
        writeString(issueDescription)
        writeString(issueResolution)
        writeString(issueReportedDate)
        writeString(issueResolutionDate)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MdIssueInformation> {
        override fun createFromParcel(parcel: Parcel) = MdIssueInformation(parcel)
        override fun newArray(size: Int) = arrayOfNulls<MdIssueInformation?>(size)
    }
}
