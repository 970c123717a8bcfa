/*
 * A car class read from JSON, made Parcelable by hand. writeToParcel and createFromParcel must
 * keep the same order: the name, then each id list as a count followed by its ids, then the
 * description. Changing only one side misreads every field after the change.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MdCarClass(
        @SerializedName("name") val className: String,
        @SerializedName("vehicle_type_ids") val vehicleTypeIds: List<Int>,
        @SerializedName("vehicle_operated_type_ids") val vehicleOperatedTypeIds: List<Int>,
        @SerializedName("description") val description: String
        ) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(className)
        // Writing the size first tells the reader how many ints to take. For example, [3, 7] is
        // written as 2, 3, 7.
        out.writeInt(vehicleTypeIds.size)
        for (i in vehicleTypeIds) {
            out.writeInt(i)
        }
        out.writeInt(vehicleOperatedTypeIds.size)
        for (i in vehicleOperatedTypeIds) {
            out.writeInt(i)
        }
        out.writeString(description)
    }

    class Creator : Parcelable.Creator<MdCarClass> {
        override fun createFromParcel(parcel: Parcel): MdCarClass {
            val className = parcel.readString()!!
            val vehicleTypeIds: MutableList<Int> = ArrayList()
            // The count variable is reused for the second list. An empty list reads as 0 and adds
            // nothing.
            var count = parcel.readInt()
            for (i in 0 until count) {
                vehicleTypeIds.add(parcel.readInt())
            }
            val vehicleOperatedTypeIds = mutableListOf<Int>()
            count = parcel.readInt()
            for (i in 0 until count) {
                vehicleOperatedTypeIds.add(parcel.readInt())
            }
            val description = parcel.readString()!!
            return MdCarClass(className, vehicleTypeIds, vehicleOperatedTypeIds, description)
        }

        override fun newArray(size: Int): Array<MdCarClass?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MdCarClass> = Creator()
    }
}
