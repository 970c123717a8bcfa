/*
 * Carries a checkable layout's checked flag through state saving: the layout wraps its super state
 * in one and sets the flag, and on restore the system rebuilds it from a parcel through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * The saved state of a CheckableLinearLayout: the layout's own state plus its checked flag.
 */
public final class CheckedSavedState extends View.BaseSavedState {
    private boolean checked;

    public CheckedSavedState(Parcelable superState) {
        super(superState);
    }

    private CheckedSavedState(Parcel source) {
        super(source);
        // Read after the super state and as an int, 1 or 0, mirroring writeToParcel; changing the
        // order or width on one side only would misread every later field.
        this.checked = source.readInt() != 0;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.checked ? 1 : 0);
    }

    public static final Parcelable.Creator<CheckedSavedState> CREATOR = new Parcelable.Creator<CheckedSavedState>() {
        @Override
        public CheckedSavedState createFromParcel(Parcel source) {
            return new CheckedSavedState(source);
        }

        @Override
        public CheckedSavedState[] newArray(int size) {
            return new CheckedSavedState[size];
        }
    };
}
