/*
 * Immutable count of baby, child and booster seats, which Gson maps from the JSON keys in the
 * annotations and Android passes as a Parcelable. writeToParcel and ChildSeatsCreator must use the
 * same order, baby, child, booster. A Parcel holds the three ints without names, so a change in
 * either order would silently swap values.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class ChildSeats  implements Parcelable {
    /**
     * Required by the Parcelable contract; Android looks up this static field to rebuild
     * instances.
     */
    public static final Parcelable.Creator<ChildSeats> CREATOR = new ChildSeatsCreator();
    @SerializedName("baby")
    private final int baby;
    @SerializedName("booster")
    private final int booster;
    @SerializedName("child")
    private final int child;

    public ChildSeats(int baby, int child, int booster) {
        this.baby = baby;
        this.child = child;
        this.booster = booster;
    }

    public final int getBaby() {
        return this.baby;
    }

    public final int getBooster() {
        return this.booster;
    }

    public final int getChild() {
        return this.child;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChildSeats)) {
            return false;
        }
        ChildSeats mdChildSeats = (ChildSeats) o;
        if (this.baby != mdChildSeats.baby) {
            return false;
        }
        if (this.child != mdChildSeats.child) {
            return false;
        }
        if (this.booster != mdChildSeats.booster) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31-based fold in constructor order. For example, baby 1, child 2, booster 0 gives
        // (1*31+2)*31+0 = 1023.
        return (((this.baby * 31) + this.child) * 31) + this.booster;
    }

    @Override
    public String toString() {
        return "MdChildSeats(baby=" + this.baby + ", child=" + this.child + ", booster=" + this.booster + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.baby);
        out.writeInt(this.child);
        out.writeInt(this.booster);
    }

    public static final class ChildSeatsCreator implements Creator<ChildSeats> {
        @Override
        public final ChildSeats createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the three reads land in baby, child and
            // booster, matching the write order.
            return new ChildSeats(parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public final ChildSeats[] newArray(int size) {
            // Returns an array of nulls for Android to fill.
            return new ChildSeats[size];
        }
    }
}
