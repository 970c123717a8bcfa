/*
 * Holds one date's rides and free slots as read from JSON, and lets groups be sorted by date and
 * passed through an Android Parcel. Groups are ordered by the Date parsed from the raw date string
 * each time they are compared. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order, so that one can read what the other wrote.
 */
package com.norrono.driver.kit.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norrono.driver.kit.model.MdRide
import unnamed.TimeFormatter
import java.util.Date

data class MdRidesGroup(
    @SerializedName("date")
    private val date: String,
    @SerializedName("reservations")
    val reservations: List<MdRide>? = null,
    @SerializedName("free_slots")
    val freeSlots: List<MdFreeSlot>? = null
) : Parcelable, Comparable<MdRidesGroup> {

    /**
     * Parses the private raw string through TimeFormatter on every call, so each comparison parses
     * both dates again.
     */
    fun getDate(): Date {
        return TimeFormatter.INSTANCE.parseDate(date)
    }

    /**
     * Orders groups by parsed date, which the two-index walk in mergeRidesGroup relies on. Two
     * groups with the same date compare as 0 and are treated as one day there.
     */
    override fun compareTo(other: MdRidesGroup): Int {
        return getDate().compareTo(other.getDate())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the date, then writes each list as 0 when it is null, or as 1 followed by its size
     * and its items. For example, two rides and null free slots give: date, 1, 2, ride, ride, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        if (reservations == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(reservations.size)
            for (i in reservations) {
                i.writeToParcel(out, flags)
            }
        }
        if (freeSlots == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(freeSlots.size)
            for (i in freeSlots) {
                i.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MdRidesGroup> {
        override fun createFromParcel(parcel: Parcel): MdRidesGroup {
            // Reads the date first, then the flag-prefixed lists in exactly the order
            // writeToParcel wrote them. The !! throws if no date string was written.
            val date = parcel.readString()!!
            val reservationsIsNotNull = parcel.readInt()
            val reservations: ArrayList<MdRide>? = if (reservationsIsNotNull == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<MdRide>(size).apply {
                    for (i in 0 until size) {
                        add(MdRide.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val freeSlotsIsNotNull = parcel.readInt()
            val freeSlots: ArrayList<MdFreeSlot>? =
                if (freeSlotsIsNotNull == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<MdFreeSlot>(size).apply {
                        for (i in 0 until size) {
                            add(MdFreeSlot.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            return MdRidesGroup(
                date = date,
                reservations = reservations,
                freeSlots = freeSlots
            )
        }

        override fun newArray(size: Int): Array<MdRidesGroup?> {
            return kotlin.arrayOfNulls(size)
        }
    }
}
