/*
 * Describes a free time slot and its ride count. Start and end stay as raw JSON strings and are
 * parsed through TimeFormatter each time they are read. The duration text comes from subtracting
 * the parsed dates, splitting the millisecond gap, rounding it to a half hour and formatting it.
 * Slots sort by start date, and the Parcel code writes and reads the two strings and then the
 * count in the same order.
 */
package com.norrono.driver.kit.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.TimeFormatter
import java.util.Date

data class MdFreeSlot(
    @SerializedName("from_date") private val fromDate: String,
    @SerializedName("to_date") private val toDate: String,
    @SerializedName("count") val ridesCount: Int
) : Parcelable, Comparable<MdFreeSlot> {

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    fun getFromDate(): Date = TimeFormatter.INSTANCE.parseDate(fromDate)
    fun getToDate(): Date = TimeFormatter.INSTANCE.parseDate(toDate)
    val freeSlotDuration: String
        get() = TimeFormatter.INSTANCE.formatDuration(
            roundedDifferenceInHours(getToDate().time - getFromDate().time)
        )

    // Rounds the leftover minutes to a full or half hour
    private fun roundedDifferenceInHours(millis: Long): Pair<Int, Int> {
        val hmsArray = TimeFormatter.INSTANCE.splitMillisToHms(millis)
        val minutes = hmsArray.second.toInt()

        return when {
            // Example: a gap of 2 h 20 min leaves 20 minutes, which falls in 16..44, so it becomes
            // (2, 30); a gap of 2 h 50 min becomes (3, 0).
            minutes in 0..15 -> Pair(hmsArray.first, 0)
            minutes in 16..44 -> Pair(hmsArray.first, 30)
            minutes in 45..60 -> Pair(hmsArray.first + 1, 0)
            else -> Pair(hmsArray.first, hmsArray.second)
        }
    }

    override fun compareTo(other: MdFreeSlot): Int {
        return getFromDate().compareTo(other.getFromDate())
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest!!) {
        writeString(fromDate)
        writeString(toDate)
        writeInt(ridesCount)
    }

    companion object CREATOR : Parcelable.Creator<MdFreeSlot> {
        override fun createFromParcel(parcel: Parcel) = MdFreeSlot(parcel)
        override fun newArray(size: Int) = arrayOfNulls<MdFreeSlot?>(size)
    }
}
