/*
 * Serializable value payload holding one showEdit flag, with equality and hashing based only on
 * that flag.
 */
package unnamed;

import java.io.Serializable;

public final class UpdatePhotoPayload implements Serializable {

    private final boolean showEdit;

    public UpdatePhotoPayload(boolean showEdit) {
        this.showEdit = showEdit;
    }

    public final boolean getShowEdit() {
        return this.showEdit;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UpdatePhotoPayload)) {
            return false;
        }

        UpdatePhotoPayload that = (UpdatePhotoPayload) other;
        return this.showEdit == that.showEdit;
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, which matches equals on the flag.
        return (showEdit ? 1 : 0);
    }

    @Override
    public String toString() {
        // Prints under the name MdUpdateProfilePhotoPayload, not this class's name.
        return "MdUpdateProfilePhotoPayload(showEdit=" + this.showEdit + ")";
    }
}
