/*
 * Identifies another driver by id and name, mapped to JSON keys for Gson. It is also flattened
 * into an Android Parcel so it can be passed between components.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MdFellowDriver(
  @SerializedName("driver_id")
  val driverId: Int,

  @SerializedName("first_name")
  val firstName: String,

  @SerializedName("last_name")
  val lastName: String
) : Parcelable {

  /**
   * Joins the two names with one space, so "Ana" and "Li" give "Ana Li".
   */
  val name get() = "$firstName $lastName"

  override fun describeContents(): Int {
    return 0;
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Write order of id, first name, last name must match the reads in createFromParcel.
    out.writeInt(driverId);
    out.writeString(firstName);
    out.writeString(lastName);
  }

  companion object CREATOR : Parcelable.Creator<MdFellowDriver> {
    override fun createFromParcel(parcel: Parcel): MdFellowDriver {
      // Reads in write order; either !! throws if a null name was written.
      return MdFellowDriver(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<MdFellowDriver?> {
      return arrayOfNulls(size)
    }
  }
}
