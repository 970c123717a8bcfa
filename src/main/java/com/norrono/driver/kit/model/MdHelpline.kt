/*
 * Holds a country's hotline number with its country code and optional country name, mapped to JSON
 * keys for Gson. It can also be flattened into an Android Parcel.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MdHelpline(
  @SerializedName("country_code")
  val countryCode: String,

  @SerializedName("country")
  val countryName: String? = null,

  @SerializedName("hotline_number")
  val phoneNumber: String
) : Parcelable {

  override fun describeContents(): Int {
    return 0;
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(countryCode);
    // countryName may be null, and writeString stores the null as is.
    out.writeString(countryName);
    out.writeString(phoneNumber);
  }

  companion object CREATOR : Parcelable.Creator<MdHelpline> {
    override fun createFromParcel(parcel: Parcel): MdHelpline {
      // Only the middle read lacks !!, so a null country name survives the round trip while a null
      // code or number throws.
      return MdHelpline(parcel.readString()!!, parcel.readString(), parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<MdHelpline?> {
      return arrayOfNulls(size)
    }
  }
}
