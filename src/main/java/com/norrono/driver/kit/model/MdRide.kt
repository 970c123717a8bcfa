/*
 * Holds one ride, read from JSON through Gson field names and passed between Android components
 * through Parcel. Raw fields keep dates as strings, distances as stored numbers and the price in
 * cents. Getters convert these on every read, using TimeFormatter for dates and the current
 * DistanceUnit for distances, so their results follow whichever unit is current when they are
 * called. pickupTime comes either from the requested start or, for airport pickups, from the
 * tracked arrival plus the buffer, and it alone drives compareTo ordering. writeToParcel and
 * Creator.createFromParcel must visit fields in the same order with the same presence flags, or
 * every later field is read from the wrong position.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date
import unnamed.DistanceUnit
import unnamed.RideRequisites
import unnamed.TimeFormatter
import unnamed.MoneyFormatKt.roundTo

/**
 * Creator.createFromParcel passes all 31 values by position. Adding or reordering a property
 * therefore needs matching edits in that call, in writeToParcel, and in equals, hashCode and
 * toString. Those three are explicit overrides that list each property.
 */
data class MdRide(

        @SerializedName("reservation_id")
        val reservationId: String,

        @SerializedName("requested_start_date")
        private val requestedStartDate: String,

        @SerializedName("requested_end_date")
        private val requestedEndDate: String,

        @SerializedName("arrived_time")
        private val arrivedTime: String?,

        @SerializedName("expected_distance")
        private val expectedDistance: Long?,

        @SerializedName("free_waiting_time")
        val freeWaitingTimeMinutes: Int,

        @SerializedName("duration")
        val duration: Int,

        @SerializedName("currency")
        val currency: String,

        @SerializedName("buffer_time")
        val bufferTime: Int?,

        @SerializedName("driver_price")
        private val driverPrice: Float,

        @SerializedName("status")
        val status: MdRideStatus,

        @SerializedName("comment")
        val comment: String?,

        @SerializedName("tags")
        val tags: List<String>?,

        @SerializedName("tag")
        val tag: String,

        @SerializedName("origin")
        val origin: MdLocation,

        @SerializedName("destination")
        val destination: MdLocation?,

        @SerializedName("vehicle_acriss_type_info")
        val vehicleAcrissType: MdVehicleAcrissType,

        @SerializedName("travelling_customer")
        val travellingCustomer: MdCustomer?,

        @SerializedName("contact_phone_number")
        val contactPersonNumber: String?,

        @SerializedName("vehicle")
        val vehicleInfo: MdVehicleInfo?,

        @SerializedName("distance_from_customer")
        private val distanceFromCustomer: Int? = null,

        @SerializedName("type")
        val type: MdRideType = MdRideType.DISTANCE,

        @SerializedName("transportation_details")
        val transportationDetails: MdTransportationDetails?,

        @SerializedName("requisites")
        val requisites: RideRequisites?,

        @SerializedName("previous_fields")
        val previousFields: MdPreviousFields? = null,

        @SerializedName("action_required")
        val actionRequired: MdActionRequired? = null,

        @SerializedName("is_airport_pickup")
        val isAirportPickup: Boolean = false,

        @SerializedName("score")
        val score: MdRideScore? = null,

        @SerializedName("driver_price_details")
        val driverPriceDetails: MdDriverPriceDetails? = null,

        @SerializedName("is_dispatch_automation_ride")
        val isDispatchAutomationRide: Boolean? = null,

        @SerializedName("is_vat_invoice_required_from_tsp")
        val isVatInvoiceRequiredFromTsp: Boolean? = null

) : Parcelable, Comparable<MdRide> {

    // Parses the raw start string again on each access. rideStartTimeExcludingBuffer reads it,
    // while pickupTime parses requestedStartDate itself.
    private val requestedStartDateTime: Date
        get() = TimeFormatter.INSTANCE.parseDate(requestedStartDate)

    // Parsed through TimeFormatter on each call rather than cached.
    fun getRequestedEndDate(): Date = TimeFormatter.INSTANCE.parseDate(requestedEndDate)

    // Returns null when no arrival time was sent; otherwise it is parsed the same way as the
    // requested dates.
    fun getArrivedTime(): Date? = arrivedTime?.let { TimeFormatter.INSTANCE.parseDate(it) }

    // Null is treated as 0, then divided by the factor of the DistanceUnit current at call time
    // and passed to roundTo with 2. For example, a stored 1500 with a factor of 1000 gives 1.5
    // before roundTo. distanceFromCustomerString pairs this number with the current unit's symbol.
    fun getDistanceFromCustomer(): Double =
            roundTo((distanceFromCustomer ?: 0).toDouble() / DistanceUnit.companion.current().factor, 2)

    // Same conversion as getDistanceFromCustomer, applied to the Long expectedDistance. Null is
    // also read as 0, so a missing distance and a zero distance look alike to callers.
    fun getExpectedDistance(): Double =
            roundTo((expectedDistance ?: 0).toDouble() / DistanceUnit.companion.current().factor, 2)

    // Airport pickups start at the tracked arrival time plus the buffer, when tracking data is available
    val pickupTime: Date
        get() = if (!isAirportPickup)
            // Non-airport rides use the requested start as sent. Airport rides fall back to it
            // when transportationDetails or its trackingStatus is null.
            TimeFormatter.INSTANCE.parseDate(requestedStartDate)
        else
            transportationDetails?.trackingStatus?.let {
                // A separate Calendar is shifted, so the buffer is applied to a copy of the
                // arrival instant and the tracking status's own Date is left as it is.
                val calendar = Calendar.getInstance()
                calendar.time = it.arrivalTime
                // A null bufferTime leaves the arrival time unshifted. For example, an arrival at
                // 14:00 with bufferTime 15 gives a pickup of 14:15.
                bufferTime?.apply { calendar.add(Calendar.MINUTE, this) }
                calendar.time
            } ?: TimeFormatter.INSTANCE.parseDate(requestedStartDate)

    // Prices are delivered in cents
    val price: Float
        get() = driverPriceDetails?.let {
            // driverPriceDetails takes precedence when present. If converting its price throws
            // NumberFormatException, the top-level driverPrice is used instead, and both paths are
            // then divided by 100.
            val sanitisedDriverPrice = try {
                it.driverPrice.toFloat()
            } catch (e: NumberFormatException) {
                driverPrice
            }
            // Float division turns cents into currency units, so 2550 becomes 25.5; no rounding
            // happens here.
            sanitisedDriverPrice / 100
        } ?: driverPrice / 100

    // Moves the requested start back by bufferTime minutes. For example, 10:00 with bufferTime 20
    // gives 9:40, and a null bufferTime returns the requested start unchanged.
    val rideStartTimeExcludingBuffer: Date
        get() {
            val calendar = Calendar.getInstance()
            calendar.time = requestedStartDateTime
            bufferTime?.apply { calendar.add(Calendar.MINUTE, -this) }
            return calendar.time
        }

    // Uses Int arithmetic: 5 minutes gives 300000, and the product stays within Int range only up
    // to 35791 minutes.
    val freeWaitingTimeMillis: Int
        get() = freeWaitingTimeMinutes * 60 * 1000

    // Formats as the converted number, a space, then the current unit's symbol. The number and the
    // symbol come from two separate reads of the current DistanceUnit.
    val distanceFromCustomerString: String
        get() = "${getDistanceFromCustomer()} ${DistanceUnit.companion.current().symbol}"

    val expectedDistanceString: String
        get() = "${getExpectedDistance()} ${DistanceUnit.companion.current().symbol}"

    // Orders rides by pickupTime only, so sorting puts the earliest pickup first. Two different
    // rides with the same pickup compare as 0 even though equals returns false for them.
    override fun compareTo(other: MdRide): Int {
        return this.pickupTime.compareTo(other.pickupTime)
    }

    val isCancelled: Boolean
        get() = MdRideStatus.CANCELED == status

    val isCompleted: Boolean
        get() = MdRideStatus.COMPLETED == status

    val isStarted: Boolean
        get() = MdRideStatus.STARTED == status

    fun isDistanceRide(): Boolean {
        return this.type == MdRideType.DISTANCE
    }

    // ARRIVED and STARTED count as ongoing; ACCEPTED does not.
    fun isOnGoing(): Boolean {
        return status == MdRideStatus.ARRIVED || status == MdRideStatus.STARTED
    }

    // Overlaps with isOnGoing only on ARRIVED: ACCEPTED rides get the reminder, while STARTED
    // rides do not.
    fun shouldShowTimeReminderForRide(): Boolean {
        return status == MdRideStatus.ACCEPTED || status == MdRideStatus.ARRIVED
    }


    // Each nullable non-string field is written as an Int presence flag, 0 for null and 1 for
    // present, followed by its value. Nullable strings and the tag list skip the flag because
    // writeString and writeStringList carry null themselves. createFromParcel reads in exactly
    // this order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reservationId)
        parcel.writeString(requestedStartDate)
        parcel.writeString(requestedEndDate)
        parcel.writeString(arrivedTime)
        if (expectedDistance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(expectedDistance)
        }
        parcel.writeInt(freeWaitingTimeMinutes)
        parcel.writeInt(duration)
        parcel.writeString(currency)
        if (bufferTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bufferTime)
        }
        parcel.writeFloat(driverPrice)
        // Enums travel by name and are rebuilt with valueOf, so a name unknown to the reading side
        // throws IllegalArgumentException.
        parcel.writeString(status.name)
        parcel.writeString(comment)
        // A null list is restored as null by createStringArrayList, which keeps null distinct from
        // an empty list.
        parcel.writeStringList(tags)
        parcel.writeString(tag)
        // Nested objects are written inline without their class name, which is why the reader
        // calls each type's CREATOR directly instead of readParcelable.
        origin.writeToParcel(parcel, flags)
        if (destination == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            destination.writeToParcel(parcel, flags)
        }
        vehicleAcrissType.writeToParcel(parcel, flags)
        if (travellingCustomer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            travellingCustomer.writeToParcel(parcel, flags)
        }
        parcel.writeString(contactPersonNumber)
        if (vehicleInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehicleInfo.writeToParcel(parcel, flags)
        }

        if (distanceFromCustomer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(distanceFromCustomer)
        }
        parcel.writeString(type.name)

        if (transportationDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            transportationDetails.writeToParcel(parcel, flags)
        }

        if (requisites == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            requisites.writeToParcel(parcel, flags)
        }

        if (previousFields == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            previousFields.writeToParcel(parcel, flags)
        }

        if (actionRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            actionRequired.writeToParcel(parcel, flags)
        }
        // The non-null Boolean is a single Int with no presence flag. The nullable Booleans below
        // use a flag followed by a 1 or 0, so null, false and true stay distinguishable.
        parcel.writeInt(if (isAirportPickup) 1 else 0)
        if (score == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // score is sent by enum name after its flag and rebuilt with MdRideScore.valueOf.
            parcel.writeString(score.name)
        }

        if (driverPriceDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            driverPriceDetails.writeToParcel(parcel, flags)
        }

        if (isDispatchAutomationRide == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDispatchAutomationRide) 1 else 0)
        }

        if (isVatInvoiceRequiredFromTsp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isVatInvoiceRequiredFromTsp) 1 else 0)
        }

    }

    // Returning 0 declares that the written contents hold no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Shows the raw stored values, such as date strings and the price in cents, not the converted
    // getter results.
    override fun toString(): String {
        return "MdRide(reservationId=$reservationId, requestedStartDate=$requestedStartDate, requestedEndDate=$requestedEndDate, arrivedTime=$arrivedTime, expectedDistance=$expectedDistance, freeWaitingTimeMinutes=$freeWaitingTimeMinutes, duration=$duration, currency=$currency, bufferTime=$bufferTime, driverPrice=$driverPrice, status=$status, comment=$comment, tags=$tags, tag=$tag, origin=$origin, destination=$destination, vehicleAcrissType=$vehicleAcrissType, travellingCustomer=$travellingCustomer, contactPersonNumber=$contactPersonNumber, vehicleInfo=$vehicleInfo, distanceFromCustomer=$distanceFromCustomer, type=$type, transportationDetails=$transportationDetails, requisites=$requisites, previousFields=$previousFields, actionRequired=$actionRequired, isAirportPickup=$isAirportPickup, score=$score, driverPriceDetails=$driverPriceDetails, isDispatchAutomationRide=$isDispatchAutomationRide, isVatInvoiceRequiredFromTsp=$isVatInvoiceRequiredFromTsp)"
    }

    // Compares all 31 constructor properties in their raw form. Two rides holding the same instant
    // in differently formatted date strings are therefore unequal. Derived values such as
    // pickupTime and price are not compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MdRide) return false

        return (reservationId == other.reservationId)
                && (requestedStartDate == other.requestedStartDate)
                && (requestedEndDate == other.requestedEndDate)
                && (arrivedTime == other.arrivedTime)
                && (expectedDistance == other.expectedDistance)
                && (freeWaitingTimeMinutes == other.freeWaitingTimeMinutes)
                && (duration == other.duration)
                && (currency == other.currency)
                && (bufferTime == other.bufferTime)
                && (driverPrice == other.driverPrice)
                && (status == other.status)
                && (comment == other.comment)
                && (tags == other.tags)
                && (tag == other.tag)
                && (origin == other.origin)
                && (destination == other.destination)
                && (vehicleAcrissType == other.vehicleAcrissType)
                && (travellingCustomer == other.travellingCustomer)
                && (contactPersonNumber == other.contactPersonNumber)
                && (vehicleInfo == other.vehicleInfo)
                && (distanceFromCustomer == other.distanceFromCustomer)
                && (type == other.type)
                && (transportationDetails == other.transportationDetails)
                && (requisites == other.requisites)
                && (previousFields == other.previousFields)
                && (actionRequired == other.actionRequired)
                && (isAirportPickup == other.isAirportPickup)
                && (score == other.score)
                && (driverPriceDetails == other.driverPriceDetails)
                && (isDispatchAutomationRide == other.isDispatchAutomationRide)
                && (isVatInvoiceRequiredFromTsp == other.isVatInvoiceRequiredFromTsp)
    }

    // Combines the same 31 properties as equals, multiplying by 31 at each step. Null contributes
    // 0, isAirportPickup contributes 1 or 0, and Int fields are added as they are.
    override fun hashCode(): Int {
        var result = reservationId.hashCode()
        result = 31 * result + requestedStartDate.hashCode()
        result = 31 * result + requestedEndDate.hashCode()
        result = 31 * result + (arrivedTime?.hashCode() ?: 0)
        result = 31 * result + (expectedDistance?.hashCode() ?: 0)
        result = 31 * result + freeWaitingTimeMinutes
        result = 31 * result + duration
        result = 31 * result + currency.hashCode()
        result = 31 * result + (bufferTime?.hashCode() ?: 0)
        result = 31 * result + driverPrice.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + tag.hashCode()
        result = 31 * result + origin.hashCode()
        result = 31 * result + (destination?.hashCode() ?: 0)
        result = 31 * result + vehicleAcrissType.hashCode()
        result = 31 * result + (travellingCustomer?.hashCode() ?: 0)
        result = 31 * result + (contactPersonNumber?.hashCode() ?: 0)
        result = 31 * result + (vehicleInfo?.hashCode() ?: 0)
        result = 31 * result + (distanceFromCustomer?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (transportationDetails?.hashCode() ?: 0)
        result = 31 * result + (requisites?.hashCode() ?: 0)
        result = 31 * result + (previousFields?.hashCode() ?: 0)
        result = 31 * result + (actionRequired?.hashCode() ?: 0)
        result = 31 * result + (if (isAirportPickup) 1 else 0)
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + (driverPriceDetails?.hashCode() ?: 0)
        result = 31 * result + (isDispatchAutomationRide?.hashCode() ?: 0)
        result = 31 * result + (isVatInvoiceRequiredFromTsp?.hashCode() ?: 0)
        return result
    }

    class Creator : Parcelable.Creator<MdRide> {
        /**
         * Reads values in writeToParcel's order. The !! on required strings throws
         * NullPointerException if null arrives in those positions. Each nullable value is read
         * only after its presence flag says it is there.
         */
        override fun createFromParcel(parcel: Parcel): MdRide {
            return MdRide(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readFloat(),
                    MdRideStatus.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString()!!,
                    MdLocation.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MdLocation.CREATOR.createFromParcel(parcel),
                    MdVehicleAcrissType.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MdCustomer.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else MdVehicleInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    MdRideType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else MdTransportationDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else RideRequisites.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MdPreviousFields.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else MdActionRequired.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else MdRideScore.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else MdDriverPriceDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        /**
         * Used when Parcel reads arrays of rides; every slot starts null until it is filled.
         */
        override fun newArray(size: Int): Array<MdRide?> {
            return arrayOfNulls(size)
        }
    }

    // @JvmField exposes CREATOR as a public static field, which is the name Android looks up to
    // rebuild a Parcelable from a Parcel.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MdRide> = Creator()
    }
}
