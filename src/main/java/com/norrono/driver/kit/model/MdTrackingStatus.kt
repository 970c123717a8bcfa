/*
 * Parcelable tracking status read by Gson that keeps arrival and last-update times as strings and
 * parses them into Date values when asked.
 */
package com.norrono.driver.kit.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

import kotlinx.parcelize.Parcelize

import unnamed.TimeFormatter

@Parcelize
data class MdTrackingStatus constructor(
   @SerializedName("status")
   val status: String,
   @SerializedName("terminal")
   val terminal: String?,
   @SerializedName("arrival_time")
   private val arrivalTimeDate: String,
   @SerializedName("last_updated_at")
   private val lastUpdatedAtDate: String
): Parcelable {
   /**
    * Parses the stored string on each access, and nothing is cached.
    */
   val arrivalTime: Date get() = TimeFormatter.INSTANCE.parseDate(arrivalTimeDate)
   val lastUpdatedAt: Date get() = TimeFormatter.INSTANCE.parseDate(lastUpdatedAtDate)
}
