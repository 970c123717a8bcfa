/*
 * Immutable event holding a non-null title and message, with value equality, hashing and toString
 * over both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleAutoUnassignedEvent {
    private final String title;

    public final String getMessage() {
        return this.message;
    }

    private final String message;

    public final String getTitle() {
        return this.title;
    }

    /**
     * A null for either argument makes the Kotlin check throw, so the getters never return null.
     */
    public VehicleAutoUnassignedEvent(String title, String message) {
        super();
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        this.title = title;
        this.message = message;
    }

    @Override
    public String toString() {
        return "VehicleAutoUnassignedEvent(title=" + this.title + ", message=" + this.message + ")";
    }

    @Override
    public int hashCode() {
        // Title hash times 31 plus message hash; e.g. hashes 2 and 5 give 67, wrapping on int
        // overflow.
        int result = this.title.hashCode() * 31;
        return result + this.message.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise the other object must be this class with
        // an equal title and an equal message.
        if (this != other) {
            if (!(other instanceof VehicleAutoUnassignedEvent)) {
                return false;
            }

            VehicleAutoUnassignedEvent event = (VehicleAutoUnassignedEvent) other;
            if (!Intrinsics.areEqual(this.title, event.title)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.message, event.message)) {
                return false;
            }
        }

        return true;
    }
}
