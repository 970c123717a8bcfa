/*
 * Holds a brand service together with its list of classes, filled by Gson from JSON. It is
 * parceled as the id, then the name, then a count followed by each class written in list order.
 * The Creator rebuilds the list by reading that count and then one class per slot.
 */
package com.norrono.driver.kit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MdVehicleService(
        @SerializedName("brand_id")
        val brandId: Int,
        @SerializedName("name")
        val brandName: String,
        @SerializedName("classes")
        val classes: List<MdCarClass>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(brandId)
        out.writeString(brandName)
        // The count prefix tells the reader how many elements follow. For example, two classes
        // write the int 2 and then two element blocks.
        out.writeInt(classes.size)
        classes.forEach {
            it.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<MdVehicleService> {
        override fun createFromParcel(parcel: Parcel): MdVehicleService {
            return MdVehicleService(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt().let { size ->
                        List<MdCarClass>(size) { MdCarClass.CREATOR.createFromParcel(parcel) }
                    }
            )
        }

        override fun newArray(size: Int): Array<MdVehicleService?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MdVehicleService> = Creator()
    }
}
