/*
 * Summarizes a past period of rides as Gson parses it: date range, stored earnings, currency, ride
 * count and month. Dates and month stay raw strings and go through TimeFormatter on each access,
 * so a malformed value only surfaces when a getter runs. Parcelling writes and reads the six
 * fields in one fixed order.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

import unnamed.TimeFormatter

data class MdPastRideOverview(
        @SerializedName("from_date")
        private val fromDate: String,
        @SerializedName("to_date")
        private val toDate: String,
        @SerializedName("earnings")
        private val earnings: Float,
        @SerializedName("currency")
        val currency: String,
        @SerializedName("reservation_count")
        val rideCount: Int,
        @SerializedName("month")
        val month: String
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MdPastRideOverview> {
            override fun createFromParcel(source: Parcel): MdPastRideOverview = MdPastRideOverview(source)
            override fun newArray(size: Int): Array<MdPastRideOverview?> = arrayOfNulls(size)
        }
    }

    fun getFromDate(): Date = TimeFormatter.INSTANCE.parseDate(fromDate)

    fun getToDate(): Date = TimeFormatter.INSTANCE.parseDate(toDate)

    /**
     * Divides the stored value by 100 on every read, so a stored 12345 gives 123.45.
     */
    val totalEarnings: Float
        get() = (earnings / 100)

    val localizedMonthName: String
        get() = TimeFormatter.INSTANCE.normalizeMonthName(month)

    /**
     * Must read in writeToParcel order. A null for any of the four strings fails its !! check.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readFloat(),
            source.readString()!!,
            source.readInt(),
            source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(fromDate)
        writeString(toDate)
        writeFloat(earnings)
        writeString(currency)
        writeInt(rideCount)
        writeString(month)
    }

}
