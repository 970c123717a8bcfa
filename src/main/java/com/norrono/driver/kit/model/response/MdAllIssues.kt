/*
 * Wraps the "all_issues" JSON list so it can travel in a Parcel: writeToParcel writes the item
 * count and then each MdIssueItem, and the private constructor reads that count back and rebuilds
 * that many items through MdIssueItem.CREATOR. Both sides must keep this layout.
 */
package com.norrono.driver.kit.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MdAllIssues(
    @SerializedName("all_issues") val issues: List<MdIssueItem>
) : Parcelable {

    private constructor(parcel: Parcel) : this(ArrayList<MdIssueItem>().apply {
        val size = parcel.readInt()
        repeat(size) {
            add(MdIssueItem.CREATOR.createFromParcel(parcel))
        }
    })

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest!!) {
        writeInt(issues.size)

        issues.forEach { item ->
            item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MdAllIssues> {
        override fun createFromParcel(parcel: Parcel) = MdAllIssues(parcel)
        override fun newArray(size: Int) = arrayOfNulls<MdAllIssues?>(size)
    }
}
