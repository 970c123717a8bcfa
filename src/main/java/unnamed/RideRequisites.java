/*
 * Ride extras such as baggage, passengers, a name board, child seats, a free-waiting deadline and
 * three optional blocked flags. The model is read from JSON through Gson field names and passed
 * between Android components as a Parcelable. The deadline is kept as raw text and parsed only on
 * request. writeToParcel and the nested creator must read and write fields in the same order, with
 * a presence marker before each nullable Boolean. Equality, hashing and toString cover all eight
 * fields.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class RideRequisites implements Parcelable {

    /**
     * SerializedName maps each snake_case JSON key onto the matching Java field.
     */
    @SerializedName(value = "number_of_baggage")
    private final int numberOfBaggage;

    @SerializedName(value = "number_of_passengers")
    private final int numberOfPassengers;

    @SerializedName(value = "name_board")
    private final String nameBoard;

    @SerializedName(value = "child_seats")
    private final ChildSeats childSeats;

    /**
     * Stored as unparsed text, and getFreeWaitingTimeEndDate converts it on each call.
     */
    @SerializedName(value = "free_waiting_time_end_date")
    private final String freeWaitingTimeEndDate;

    /**
     * The three blocked flags are nullable, so null (absent) stays distinct from false, both in
     * equality and in the parcel encoding.
     */
    @SerializedName(value = "extra_time_blocked")
    private final Boolean extraTimeBlocked;

    @SerializedName(value = "extra_waiting_time_blocked")
    private final Boolean extraWaitingTimeBlocked;

    @SerializedName(value = "extra_mileage_blocked")
    private final Boolean extraMileageBlocked;

    /**
     * Only nameBoard and childSeats are null-checked. The counts have no range check.
     */
    public RideRequisites(int numberOfBaggage,
                           int numberOfPassengers,
                           String nameBoard,
                           ChildSeats childSeats,
                           String freeWaitingTimeEndDate,
                           Boolean extraTimeBlocked,
                           Boolean extraWaitingTimeBlocked,
                           Boolean extraMileageBlocked) {
        Intrinsics.checkNotNullParameter(nameBoard, "nameBoard");
        Intrinsics.checkNotNullParameter(childSeats, "childSeats");
        this.numberOfBaggage = numberOfBaggage;
        this.numberOfPassengers = numberOfPassengers;
        this.nameBoard = nameBoard;
        this.childSeats = childSeats;
        this.freeWaitingTimeEndDate = freeWaitingTimeEndDate;
        this.extraTimeBlocked = extraTimeBlocked;
        this.extraWaitingTimeBlocked = extraWaitingTimeBlocked;
        this.extraMileageBlocked = extraMileageBlocked;
    }

    public final Date getFreeWaitingTimeEndDate() {
        // Non-blank text is handed to TimeFormatter, so the outcome for a malformed value rests
        // with that parser.
        String str = this.freeWaitingTimeEndDate;
        // Missing or blank values yield no date
        return (str == null || StringsKt.isBlank(str)) ? null : TimeFormatter.INSTANCE.parseDate(this.freeWaitingTimeEndDate);
    }

    public final boolean hasRequisites() {
        // True if any count is positive. For example, 0 baggage, 0 passengers and one baby seat
        // gives true. The name board and deadline are ignored, and zero or negative counts count
        // as none.
        return numberOfBaggage > 0 || numberOfPassengers > 0 || this.childSeats.getBaby() > 0 || this.childSeats.getChild() > 0 || this.childSeats.getBooster() > 0;
    }

    public final int getExtraPassengerCount() {
        // Counts passengers beyond the first: 3 gives 2. There is no lower bound, so 0 passengers
        // gives -1.
        return numberOfPassengers - 1;
    }

    public final ChildSeats getChildSeats() {
        return childSeats;
    }

    public final Boolean getExtraMileageBlocked() {
        return extraMileageBlocked;
    }

    public final Boolean getExtraTimeBlocked() {
        return extraTimeBlocked;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    public final Boolean getExtraWaitingTimeBlocked() {
        return extraWaitingTimeBlocked;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RideRequisites)) {
            return false;
        }
        RideRequisites otherRideRequisites = (RideRequisites)other;
        if (this.numberOfBaggage != otherRideRequisites.numberOfBaggage) {
            return false;
        }
        if (this.numberOfPassengers != otherRideRequisites.numberOfPassengers) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameBoard, otherRideRequisites.nameBoard)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.childSeats, otherRideRequisites.childSeats)) {
            return false;
        }
        // Compares the raw deadline strings, so two texts naming the same instant in different
        // formats are unequal.
        if (!Intrinsics.areEqual(this.freeWaitingTimeEndDate, otherRideRequisites.freeWaitingTimeEndDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extraTimeBlocked, otherRideRequisites.extraTimeBlocked)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extraWaitingTimeBlocked, otherRideRequisites.extraWaitingTimeBlocked)) {
            return false;
        }
        return Intrinsics.areEqual(this.extraMileageBlocked, otherRideRequisites.extraMileageBlocked);
    }

    public final String getNameBoard() {
        return this.nameBoard;
    }

    public final int getNumberOfBaggage() {
        return this.numberOfBaggage;
    }

    @Override
    public int hashCode() {
        // Hashes fields in the same order equals compares them, and each null contributes 0.
        int result = this.numberOfBaggage;
        result = result * 31 + this.numberOfPassengers;
        result = result * 31 + this.nameBoard.hashCode();
        result = result * 31 + this.childSeats.hashCode();
        String str = this.freeWaitingTimeEndDate;
        result = result * 31 + (str == null ? 0 : str.hashCode());
        Boolean bool = this.extraTimeBlocked;
        result = result * 31 + (bool == null ? 0 : bool.hashCode());
        bool = this.extraWaitingTimeBlocked;
        result = result * 31 + (bool == null ? 0 : bool.hashCode());
        bool = this.extraMileageBlocked;
        return result * 31 + (bool == null ? 0 : bool.hashCode());
    }

    @Override
    public String toString() {
        int numberOfBaggage = this.numberOfBaggage;
        int numberOfPassengers = this.numberOfPassengers;
        String nameBoard = this.nameBoard;
        ChildSeats childSeats = this.childSeats;
        String freeWaitingTimeEndDate = this.freeWaitingTimeEndDate;
        Boolean extraTimeBlocked = this.extraTimeBlocked;
        Boolean extraWaitingTimeBlocked = this.extraWaitingTimeBlocked;
        Boolean extraMileageBlocked = this.extraMileageBlocked;
        // Prints under the label MdRideRequisites rather than the class name.
        return "MdRideRequisites(numberOfBaggage=" + numberOfBaggage + ", numberOfPassengers=" + numberOfPassengers + ", nameBoard=" + nameBoard + ", childSeats=" + childSeats + ", freeWaitingTimeEndDate=" + freeWaitingTimeEndDate + ", extraTimeBlocked=" + extraTimeBlocked + ", extraWaitingTimeBlocked=" + extraWaitingTimeBlocked + ", extraMileageBlocked=" + extraMileageBlocked + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The name "out" only appears in the exception message if parcel is null.
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Write order here must match the read order in createFromParcel exactly. Reordering
        // either side shifts every later value.
        parcel.writeInt(this.numberOfBaggage);
        parcel.writeInt(this.numberOfPassengers);
        parcel.writeString(this.nameBoard);
        // ChildSeats writes its own fields inline, and ChildSeats.CREATOR reads them back at the
        // same position.
        this.childSeats.writeToParcel(parcel, flags);
        parcel.writeString(this.freeWaitingTimeEndDate);
        Boolean bool = this.extraTimeBlocked;
        // Holds the value int for the last flag. It defaults to 1 and is cleared below when the
        // flag is false.
        int i = 1;
        // Each nullable Boolean becomes a presence int and then a value int: null writes 0, true
        // writes 1 then 1, and false writes 1 then 0.
        if (bool == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        }
        Boolean bool2 = this.extraWaitingTimeBlocked;
        if (bool2 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(bool2.booleanValue() ? 1 : 0);
        }
        Boolean bool3 = this.extraMileageBlocked;
        if (bool3 == null) {
            parcel.writeInt(0);
            // Returns early because a null flag writes only its presence marker.
            return;
        }
        parcel.writeInt(1);
        if (!bool3.booleanValue()) {
            i = 0;
        }
        parcel.writeInt(i);
    }

    /**
     * Rebuilds an instance by reading the fields back in the order writeToParcel wrote them.
     */
    public static final class RideRequisitesCreator implements Parcelable.Creator<RideRequisites> {
        @Override
        public final RideRequisites createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            int numberOfBaggage = in.readInt();
            int numberOfPassengers = in.readInt();
            // Non-null for parcels made by writeToParcel, which writes the already-checked name
            // board. A null here would fail the constructor's check.
            String nameBoard = in.readString();
            ChildSeats childSeats = ChildSeats.CREATOR.createFromParcel(in);
            String freeWaitingTimeEndDate = in.readString();
            Boolean extraMileageBlocked = null;
            // The value int is read only when the presence int is non-zero, so a null flag
            // consumes one int and a present one consumes two.
            Boolean extraTimeBlocked = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
            Boolean extraWaitingTimeBlocked = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
            // Follows the same presence-then-value pattern for the mileage flag, leaving the null
            // default when the marker is 0.
            if (in.readInt() != 0) {
                extraMileageBlocked = Boolean.valueOf(in.readInt() != 0);
            }
            return new RideRequisites(numberOfBaggage, numberOfPassengers, nameBoard, childSeats, freeWaitingTimeEndDate, extraTimeBlocked, extraWaitingTimeBlocked, extraMileageBlocked);
        }

        @Override
        public final RideRequisites[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new RideRequisites[size];
        }
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and named exactly so.
     */
    public static final Parcelable.Creator<RideRequisites> CREATOR = new RideRequisitesCreator();
}
