/*
 * Parcelable pair of an activity result code and an optional Intent. It is written and read field
 * by field through CREATOR, and toString prints the code by name.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResultData implements Parcelable {
  /**
   * CREATOR rebuilds instances through the package-private Parcel constructor, which must read
   * fields in the order writeToParcel wrote them.
   */
  public static final Parcelable.Creator<ActivityResultData> CREATOR = new Parcelable.Creator<ActivityResultData>() {
    @Override
    public ActivityResultData createFromParcel(Parcel parcel) {
      return new ActivityResultData(parcel);
    }

    @Override
    public ActivityResultData[] newArray(int size) {
      return new ActivityResultData[size];
    }
  };
  private final Intent data;
  private final int resultCode;

  public ActivityResultData(int resultCode, Intent data) {
    this.resultCode = resultCode;
    this.data = data;
  }

  @Override
  public String toString() {
    return "ActivityResult{resultCode=" + resultCodeToString(this.resultCode) + ", data=" + this.data + '}';
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.resultCode);
    // A 0 or 1 flag is written ahead of the Intent so that a null Intent can round-trip; the
    // reader checks this flag before reading an Intent.
    dest.writeInt(this.data == null ? 0 : 1);
    Intent intent = this.data;
    if (intent != null) {
      intent.writeToParcel(dest, flags);
    }
  }

  ActivityResultData(Parcel in) {
    this.resultCode = in.readInt();
    this.data = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The values -1 and 0 are the platform's RESULT_OK and RESULT_CANCELED; any other code, such as
   * 5, comes back as "5".
   */
  public static String resultCodeToString(int resultCode) {
    if (resultCode == -1) {
      return "RESULT_OK";
    }
    if (resultCode != 0) {
      return String.valueOf(resultCode);
    }
    return "RESULT_CANCELED";
  }

  public Intent getData() {
    return this.data;
  }

  public int getResultCode() {
    return this.resultCode;
  }
}
