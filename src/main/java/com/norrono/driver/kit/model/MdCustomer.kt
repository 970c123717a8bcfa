/*
 * A customer read from JSON, where the last name and phone may be missing. It is made Parcelable
 * by writing its five fields in a fixed order that the Creator reads back in the same order.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MdCustomer(
        @SerializedName("first_name") val firstName: String,
        @SerializedName("last_name") val lastName: String?,
        @SerializedName("email") val email: String,
        @SerializedName("phone") val phone: String?,
        @SerializedName("isPreferred") val isPreferred: Boolean
) : Parcelable {

    /**
     * If lastName is null, the concatenation yields "Ann null", because Kotlin renders null as
     * "null".
     */
    val name: String
        get() = firstName + " " + lastName

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(email)
        out.writeString(phone)
        // isPreferred is written as the int 1 or 0. createFromParcel treats any non-zero int as
        // true.
        out.writeInt(if (isPreferred) 1 else 0)
    }

    class Creator : Parcelable.Creator<MdCustomer> {

        override fun createFromParcel(parcel: Parcel): MdCustomer {
            return MdCustomer(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0)
        }

        override fun newArray(i: Int): Array<MdCustomer?> {
            return arrayOfNulls(i)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MdCustomer> = Creator()
    }
}
