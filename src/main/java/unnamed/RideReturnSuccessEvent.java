/*
 * Immutable event carrying a float fine, with equality, hashing and a string form based on that
 * value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RideReturnSuccessEvent {
    private final float fine;

    public RideReturnSuccessEvent(float fine) {
        this.fine = fine;
    }

    public final float getFine() {
        return this.fine;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RideReturnSuccessEvent)) {
            return false;
        }
        // Boxed Floats compare by bit pattern, so NaN equals NaN while 0.0f and -0.0f are unequal.
        if (!Intrinsics.areEqual(Float.valueOf(this.fine), Float.valueOf(((RideReturnSuccessEvent) obj).fine))) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the same bits as equals, so equal events always hash alike.
        return Float.floatToIntBits(this.fine);
    }

    public String toString() {
        return "RideReturnSuccessEvent(fine=" + this.fine + ')';
    }
}
