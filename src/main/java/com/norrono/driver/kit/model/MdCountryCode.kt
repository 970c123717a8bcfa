/*
 * Pairs a country name and ISO code with its dialling prefix, and carries all three through
 * parcels as strings.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Representing country code before the phone number.
 */
data class MdCountryCode(val name: String, val iso: String, val phonePrefix: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(iso)
        out.writeString(phonePrefix)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MdCountryCode> {
        /**
         * Kotlin evaluates arguments left to right, so the three reads map to name, iso and
         * phonePrefix in the same order that writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): MdCountryCode =
                MdCountryCode(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<MdCountryCode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MdCountryCode> = Creator()
    }
}
