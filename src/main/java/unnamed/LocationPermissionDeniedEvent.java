/*
 * Immutable event that carries whether background location permission was denied, with value-based
 * equality, hashing and text built from that one flag.
 */
package unnamed;

public final class LocationPermissionDeniedEvent {

    private final boolean isBackgroundLocationPermissionDenied;

    public LocationPermissionDeniedEvent(boolean backgroundLocationPermissionDenied) {
        this.isBackgroundLocationPermissionDenied = backgroundLocationPermissionDenied;
    }

    public final boolean isBackgroundLocationPermissionDenied() {
        return this.isBackgroundLocationPermissionDenied;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationPermissionDeniedEvent)) {
            return false;
        }
        // Compares only the flag, so any two events with the same flag are equal.
        return this.isBackgroundLocationPermissionDenied == ((LocationPermissionDeniedEvent) other).isBackgroundLocationPermissionDenied;
    }

    /**
     * Returns 1 for true and 0 for false, so equal events hash alike. At the last return z is
     * always false.
     */
    public int hashCode() {
        boolean z = this.isBackgroundLocationPermissionDenied;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    public String toString() {
        return "LocationPermissionDeniedEvent(isBackgroundLocationPermissionDenied=" + this.isBackgroundLocationPermissionDenied + ")";
    }
}
