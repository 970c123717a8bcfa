package com.norrono.driver.kit.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.norrono.driver.kit.model.MdRideScore
import com.norrono.driver.kit.model.MdRideStatus
import java.util.Calendar
import java.util.Date
import unnamed.TimeFormatter

/**
 * Performance for a single ride, summarizing the performance information into a status and a
 * score.
 *
 * The two main items in this data are the [status] and [score]. Other items are also available,
 * such as the times in [Date] or [String] format, or the [arrivalDistanceFromPickUp] and others.
 *
 * @param status The current status of the ride.
 * @param score The score for this ride.
 */
data class MdRidePerformanceResponse(
    @SerializedName("reservation_id")
    val reservationId: String,
    @SerializedName("requested_end_date")
    val requestedEndDate: String,
    @SerializedName("actual_end_date")
    val actualEndDate: String?,
    @SerializedName("status")
    val status: MdRideStatus,
    @SerializedName("requested_start_date")
    val requestedStartDate: String?,
    @SerializedName("actual_start_date")
    val actualStartDate: String?,
    @SerializedName("arrived_date")
    val arrivedDate: String?,
    @SerializedName("arrival_distance_from_pickup")
    val arrivalDistanceFromPickUp: Float,
    @SerializedName("ride_confirmation_date")
    val rideConfirmationDate: String?,
    @SerializedName("ride_completed_on_time")
    val rideCompletedOnTime: Boolean,
    @SerializedName("ride_completed_on_time_issue_details")
    val rideCompletedOnTimeDetails: MdIssueInformation?,
    @SerializedName("arrived_within_pickup")
    val arrivedWithinPickUp: Boolean,
    @SerializedName("arrived_within_pickup_issue_details")
    val arrivedWithinPickUpDetails: MdIssueInformation?,
    @SerializedName("ride_confirmation_card_pressed")
    val rideConfirmationCardPressed: Boolean,
    @SerializedName("ride_confirmation_card_pressed_issue_details")
    val rideConfirmationCardPressedDetails: MdIssueInformation?,
    @SerializedName("pre_ride_tracking")
    val preRideTracking: Boolean,
    @SerializedName("pre_ride_tracking_issue_details")
    val preRideTrackingDetails: MdIssueInformation?,
    @SerializedName("on_ride_tracking")
    val onRideTracking: Boolean,
    @SerializedName("on_ride_tracking_issue_details")
    val onRideTrackingDetails: MdIssueInformation?,
    @SerializedName("score")
    val score: MdRideScore
) : Parcelable {

    /** @return The Date for parsed Requested Start Date, or null if it's missing or blank. */
    fun getParsedRequestedStartDate(): Date? =
        requestedStartDate?.takeIf { it.isNotBlank() }?.run {
            // The blank check keeps empty strings away from the parser. The result can still be
            // null because parseDate returns Date?.
            TimeFormatter.INSTANCE.parseDate(this)
        }

    /** @return The Date for parsed Requested End Date. */
    fun getParsedRequestedEndDate(): Date? = TimeFormatter.INSTANCE.parseDate(requestedEndDate)

    /** @return The Date for parsed Actual Start Date, or null if it's missing or blank. */
    fun getParsedActualStartDate(): Date? =
        actualStartDate?.takeIf { it.isNotBlank() }?.run {
            TimeFormatter.INSTANCE.parseDate(this)
        }

    /** @return The Date for parsed Actual End Date, or null if it's missing or blank. */
    fun getParsedActualEndDate(): Date? =
        actualEndDate?.takeIf { it.isNotBlank() }?.run {
            TimeFormatter.INSTANCE.parseDate(this)
        }

    /** @return The Date for parsed Arrived Date, or null if it's missing or blank. */
    fun getParsedArrivedDate(): Date? =
        arrivedDate?.takeIf { it.isNotBlank() }?.run {
            TimeFormatter.INSTANCE.parseDate(this)
        }

    /** @return The Date for parsed Ride Confirmation Date, or null if it's missing or blank. */
    fun getParsedRideConfirmationDate(): Date? =
        rideConfirmationDate?.takeIf { it.isNotBlank() }?.run {
            TimeFormatter.INSTANCE.parseDate(this)
        }

    /**
     * @return The formatted expected confirmation date, 75 minutes before the requested start,
     * or an empty string if there is no requested start date.
     */
    fun getExpectedConfirmationDate(): String =
        getParsedRequestedStartDate()?.let {
            // Calendar arithmetic uses the default time zone and rolls across hour and day
            // boundaries. A requested start of 10:00 gives 08:45, and 00:30 gives 23:15 on the
            // previous day.
            Calendar.getInstance().run {
                time = it
                add(Calendar.MINUTE, -75)
                TimeFormatter.INSTANCE.formatShortDate(time)
            }
        } ?: ""

    // Returns 0 because none of the written values are file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the read order in Creator.createFromParcel, one field at a time.
    // Adding, removing or reordering a field on either side shifts every later read.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(reservationId)
        out.writeString(requestedEndDate)
        out.writeString(actualEndDate)
        // Enums travel by constant name and are read back with valueOf, which throws if the name
        // is not a constant of the current enum.
        out.writeString(status.name)
        out.writeString(requestedStartDate)
        out.writeString(actualStartDate)
        out.writeString(arrivedDate)
        out.writeFloat(arrivalDistanceFromPickUp)
        out.writeString(rideConfirmationDate)
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (rideCompletedOnTime) 1 else 0)

        // A 1 or 0 presence flag comes before each optional details block. The reader checks it
        // before calling MdIssueInformation.CREATOR, so a null block writes nothing beyond the
        // flag.
        rideCompletedOnTimeDetails?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }

        out.writeInt(if (arrivedWithinPickUp) 1 else 0)
        arrivedWithinPickUpDetails?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }

        out.writeInt(if (rideConfirmationCardPressed) 1 else 0)
        rideConfirmationCardPressedDetails?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }

        out.writeInt(if (preRideTracking) 1 else 0)
        preRideTrackingDetails?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }

        out.writeInt(if (onRideTracking) 1 else 0)
        onRideTrackingDetails?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }
        out.writeString(score.name)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<MdRidePerformanceResponse> = Creator()
    }

    class Creator : Parcelable.Creator<MdRidePerformanceResponse> {
        /**
         * The !! reads match fields that are non-null when written. A parcel that was not produced
         * by writeToParcel can fail here with a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): MdRidePerformanceResponse =
            MdRidePerformanceResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                MdRideStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) MdIssueInformation.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) MdIssueInformation.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) MdIssueInformation.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) MdIssueInformation.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) MdIssueInformation.CREATOR.createFromParcel(parcel) else null,
                MdRideScore.valueOf(parcel.readString()!!)
            )

        /**
         * Returns an array of nulls with the requested length, for Parcel to fill.
         */
        override fun newArray(size: Int): Array<MdRidePerformanceResponse?> = arrayOfNulls(size)
    }
}
