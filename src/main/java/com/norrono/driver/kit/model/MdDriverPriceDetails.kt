/*
 * Carries a pricing strategy and a driver price as strings, named for Gson JSON mapping and
 * flattened into an Android Parcel to pass between components.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MdDriverPriceDetails(
  @SerializedName("pricing_strategy")
  val pricingStrategy: String,

  @SerializedName("driver_price")
  val driverPrice: String
) : Parcelable {
  override fun describeContents(): Int {
    return 0;
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Parcel fields are positional, so this write order must match the read order in
    // createFromParcel.
    out.writeString(pricingStrategy);
    out.writeString(driverPrice);
  }

  companion object CREATOR : Parcelable.Creator<MdDriverPriceDetails> {
    override fun createFromParcel(parcel: Parcel): MdDriverPriceDetails {
      // Both strings are read back in write order; the !! throws if a null was written.
      return MdDriverPriceDetails(parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<MdDriverPriceDetails?> {
      return arrayOfNulls(size)
    }
  }
}
