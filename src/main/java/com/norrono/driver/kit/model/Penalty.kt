/*
 * Holds one penalty rule with its fine percentage and fee, mapped from JSON by Gson and sent as a
 * Parcelable whose write and read order must match.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Penalty(
    @SerializedName("rule")
    val rule: String,
    @SerializedName("percentage")
    val finePercentage: Float,
    @SerializedName("penalty_fees")
    val fees: Float
) : Parcelable {
    /**
     * Divides the raw fee by 100, e.g. 250 becomes 2.5.
     */
    val penaltyFees: Float
        get() = fees / 100

    /**
     * The order rule, percentage, fees matches what Creator reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rule)
        parcel.writeFloat(finePercentage)
        parcel.writeFloat(fees)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Penalty> {
        override fun createFromParcel(parcel: Parcel): Penalty {
            return Penalty(
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<Penalty?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Penalty> = Creator()
    }

}
