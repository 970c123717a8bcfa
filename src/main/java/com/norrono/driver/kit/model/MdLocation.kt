/*
 * Holds a place that Gson fills from JSON and that Android components pass around as a Parcelable.
 * displayName picks the English or the local name from the device's default language, and the
 * check runs on every read. The Parcel constructor and writeToParcel must handle the seven fields
 * in the same order, because a parcel stores values with no names.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Locale

data class MdLocation(
        @SerializedName("name_customer")
        private val nameCustomer: String,
        @SerializedName("name_local")
        private val nameLocal: String,
        @SerializedName("name")
        private val name: String,
        @SerializedName("latitude")
        val latitude: Double,
        @SerializedName("longitude")
        val longitude: Double,
        @SerializedName("city")
        val city: String?,
        @SerializedName("country")
        val country: String?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MdLocation> {
            override fun createFromParcel(source: Parcel): MdLocation = MdLocation(source)
            override fun newArray(size: Int): Array<MdLocation?> = arrayOfNulls(size)
        }

        /**
         * Compares only the language code, so en_US and en_GB both count as English, while nb_NO
         * selects nameLocal.
         */
        private fun isDeviceLanguageEnglish(): Boolean {
            return Locale.getDefault().language == Locale("en").language
        }
    }

    val displayName: String
        get() = if (isDeviceLanguageEnglish()) name else nameLocal

    /**
     * Reads back in writeToParcel order. The three names use !!, so a null in any of them throws
     * here, while city and country may be null.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readDouble(),
            source.readDouble(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(nameCustomer)
        writeString(nameLocal)
        writeString(name)
        writeDouble(latitude)
        writeDouble(longitude)
        writeString(city)
        writeString(country)
    }

}
