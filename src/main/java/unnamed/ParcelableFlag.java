/*
 * Parcelable that carries no state; only its presence in a parcel matters.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableFlag implements Parcelable {
    public static final Parcelable.Creator<ParcelableFlag> CREATOR = new Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Writes one int as a placeholder; createFromParcel reads exactly one int, and the two
        // must stay paired or later fields in the parcel misalign.
        parcel.writeInt(1);
    }

    public static final class Creator implements Parcelable.Creator<ParcelableFlag> {
        @Override
        public final ParcelableFlag createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The value is discarded; every read returns a fresh instance.
            parcel.readInt();
            return new ParcelableFlag();
        }

        @Override
        public final ParcelableFlag[] newArray(int i) {
            return new ParcelableFlag[i];
        }
    }
}
