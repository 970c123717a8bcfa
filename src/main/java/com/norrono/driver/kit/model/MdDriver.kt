/*
 * Holds a driver's profile, filled by Gson from the JSON keys, and passes it between Android
 * components as a Parcelable. writeToParcel and the CREATOR handle the same values in the same
 * order, with an int flag ahead of each nullable Long. Any change to the constructor must be made
 * in both at the same position. The rating getters turn the two nullable counters into a count and
 * an average.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.math.max

/**
 * Gson fills the fields by their serialized names, so the Kotlin names can differ from the JSON
 * keys. The two rating counters stay private and are read only through the getters.
 */
data class MdDriver(
        @field:SerializedName("user_id") val userId: Int,
        @field:SerializedName("driver_id") val driverId: Int,
        @field:SerializedName("md_character_driver_id") val mdCharacterDriverId: Int,
        @field:SerializedName("tsp_id") val tspId: Int,
        @field:SerializedName("first_name") val firstName: String,
        @field:SerializedName("last_name") val lastName: String,
        @field:SerializedName("country_code") val countryCode: String? = null,
        @field:SerializedName("mobile") val mobile: String,
        @field:SerializedName("email") val email: String,
        @field:SerializedName("roles") val roles: List<String>,
        @field:SerializedName("image_url") val driverImageUrl: String,
        @field:SerializedName("thumb_image_url") val driverThumbnailUrl: String,
        @field:SerializedName("total_rating") private val totalRating: Long?,
        @field:SerializedName("number_of_rating") private val numberOfRating: Long?,
        @field:SerializedName("referral_code") val referralCode: String?,
        @field:SerializedName("preferred_by_number_of_customers") val preferredCustomers: Long
) : Parcelable {

    /**
     * Joins the names with one space, so an empty last name leaves a trailing space, as in "Ana ".
     */
    fun getName() = "$firstName $lastName"

    /**
     * A null count becomes 0. With a total of 14 and a count of 3, the rating below is 14 / 3,
     * about 4.67. With a null count, the total is divided by 1.
     */
    fun getNumberOfRatings(): Long = numberOfRating ?: 0L

    // Average rating; the divisor is at least 1 so a driver without ratings gets 0
    fun getDriverRating(): Float =
            (totalRating ?: 0L).toFloat() / max(getNumberOfRatings(), 1L)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(userId)
        out.writeInt(driverId)
        out.writeInt(mdCharacterDriverId)
        out.writeInt(tspId)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(countryCode)
        out.writeString(mobile)
        out.writeString(email)
        out.writeStringList(roles)
        out.writeString(driverImageUrl)
        out.writeString(driverThumbnailUrl)
        // Writes 0 for null, or 1 followed by the value. createFromParcel reads this flag first to
        // decide whether a Long follows.
        if (totalRating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(totalRating)
        }
        if (numberOfRating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(numberOfRating)
        }
        out.writeString(referralCode)
        out.writeLong(preferredCustomers)
    }

    companion object CREATOR : Parcelable.Creator<MdDriver> {
        /**
         * Reads in exactly the order writeToParcel wrote. The non-null strings and the role list
         * are unwrapped with !!, so a null in those slots throws.
         */
        override fun createFromParcel(parcel: Parcel) = MdDriver(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<MdDriver>(size)
    }
}
