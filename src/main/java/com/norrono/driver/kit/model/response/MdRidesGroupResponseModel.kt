/*
 * Wraps the list of date groups found under the reservations_group JSON key. It carries the list
 * through a Parcel as a count followed by each group's own parcel data.
 */
package com.norrono.driver.kit.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MdRidesGroupResponseModel(
    @SerializedName("reservations_group")
    val rideGroups: List<MdRidesGroup>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The list is non-null, so no null flag is written, and the reader expects the count to
        // come first.
        out.writeInt(rideGroups.size)
        for (i in rideGroups) {
            i.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MdRidesGroupResponseModel> {
        override fun createFromParcel(parcel: Parcel): MdRidesGroupResponseModel {
            // Reads the count, then exactly that many groups through MdRidesGroup.CREATOR,
            // matching the layout written by writeToParcel.
            val size = parcel.readInt()
            val rideGroups =
                ArrayList<MdRidesGroup>(size).apply {
                    for (i in 0 until size) {
                        add(MdRidesGroup.CREATOR.createFromParcel(parcel))
                    }
                }
            return MdRidesGroupResponseModel(
                rideGroups = rideGroups
            )
        }

        override fun newArray(size: Int): Array<MdRidesGroupResponseModel?> {
            return kotlin.arrayOfNulls(size)
        }
    }
}
