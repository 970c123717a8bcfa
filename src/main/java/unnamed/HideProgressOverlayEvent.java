/*
 * Immutable Serializable event that carries a tag and a premature-cancel flag, and compares by
 * both values.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HideProgressOverlayEvent implements Serializable {
    private final String tag;
    private final boolean prematureProgressCancelled;

    public HideProgressOverlayEvent(String tag, boolean prematureProgressCancelled) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.tag = tag;
        this.prematureProgressCancelled = prematureProgressCancelled;
    }

    public HideProgressOverlayEvent(String str, boolean z, int i, DefaultConstructorMarker constructorMarker) {
        // Bit 2 of the mask forces the flag to false and ignores z.
        this(str, (i & 2) != 0 ? false : z);
    }

    public final String getTag() {
        return tag;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HideProgressOverlayEvent)) {
            return false;
        }
        HideProgressOverlayEvent hideProgressOverlayEvent = (HideProgressOverlayEvent) obj;
        if (!Intrinsics.areEqual(this.tag, hideProgressOverlayEvent.tag)) {
            return false;
        }
        // Two events are equal only when both the tag and the flag match.
        return prematureProgressCancelled ==
                hideProgressOverlayEvent.prematureProgressCancelled;
    }

    @Override
    public int hashCode() {
        int hashCode = tag.hashCode() * 31;
        int z = prematureProgressCancelled ? 1 : 0;
        // Adds 1 when the flag is true and 0 otherwise. Example: a tag hash of 10 with the flag
        // true gives 311.
        return hashCode + (z != 0 ? 1 : z);
    }

    @Override
    public String toString() {
        return "HideProgressOverlayEvent(tag=" + tag + ", prematureProgressCancelled=" + prematureProgressCancelled + ")";
    }
}
