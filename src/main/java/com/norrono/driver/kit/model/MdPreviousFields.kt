/*
 * Holds a ride's earlier origin, destination, requested start and end dates and vehicle type as
 * Gson deserializes them, and moves them between processes through Android's Parcel. The dates
 * stay as raw strings and become Date values only when read through the two getters. writeToParcel
 * and the nested Creator must agree on field order: origin flag and body, destination flag and
 * body, two strings, then vehicle flag and body.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import unnamed.TimeFormatter

data class MdPreviousFields(
    @SerializedName("origin") val origin: MdLocation? = null,
    @SerializedName("destination") val destination: MdLocation? = null,
    @SerializedName("requested_start_date") private val requestedStartDate: String? = null,
    @SerializedName("requested_end_date") private val requestedEndDate: String? = null,
    @SerializedName("vehicle_acriss_type_info") val vehicleAcrissType: MdVehicleAcrissType? = null
) : Parcelable {

    /**
     * Parses on every call without caching, and returns null without calling the formatter when
     * the JSON omitted the start date.
     */
    fun getPickupTime(): Date? = requestedStartDate?.let { TimeFormatter.INSTANCE.parseDate(it) }

    fun getRequestedEndDate(): Date? = requestedEndDate?.let { TimeFormatter.INSTANCE.parseDate(it) }


    /**
     * createFromParcel reads by position, so any reordering or added field here must be mirrored
     * there, or every later value is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable parcelable is preceded by a presence flag
        if (origin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            origin.writeToParcel(parcel, flags)
        }
        if (destination == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            destination.writeToParcel(parcel, flags)
        }
        // writeString accepts null, so the two date strings need no presence flag of their own.
        parcel.writeString(requestedStartDate)
        parcel.writeString(requestedEndDate)
        if (vehicleAcrissType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehicleAcrissType.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<MdPreviousFields> {

        /**
         * A flag of 0 means null for all three objects; the vehicle line's inverted condition has
         * the same meaning as the two location lines.
         */
        override fun createFromParcel(parcel: Parcel): MdPreviousFields = MdPreviousFields(
            if (parcel.readInt() == 0) null else MdLocation.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else MdLocation.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) MdVehicleAcrissType.CREATOR.createFromParcel(parcel) else null)

        override fun newArray(size: Int): Array<MdPreviousFields?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MdPreviousFields> = Creator()
    }
}
