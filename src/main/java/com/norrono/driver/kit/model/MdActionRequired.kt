/*
 * Holds the deadline by which an action is required. Gson fills it from "require_action_by", and
 * it passes through Android parcels as that one raw string. The Date is produced only on demand,
 * by parsing, so the parcel never stores a parsed value.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

import unnamed.TimeFormatter

data class MdActionRequired(
        @SerializedName("require_action_by") private val requireActionBy: String) : Parcelable {

    /**
     * The string is parsed again on every call; the result is not cached.
     */
    fun getRequireActionBy(): Date =
            TimeFormatter.INSTANCE.parseDate(requireActionBy)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(requireActionBy)
    }

    class Creator : Parcelable.Creator<MdActionRequired> {
        /**
         * Reads back the single string that writeToParcel wrote. The !! throws if the parcel holds
         * null at that position.
         */
        override fun createFromParcel(parcel: Parcel): MdActionRequired =
                MdActionRequired(parcel.readString()!!)

        override fun newArray(size: Int): Array<MdActionRequired?> =
                arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MdActionRequired> = Creator()
    }
}
