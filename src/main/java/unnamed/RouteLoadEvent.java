/*
 * Immutable event holding a route's origin and destination coordinates, with equality, hashing and
 * text built from both.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.model.LatLng;

public final class RouteLoadEvent {
    private final LatLng destination;
    private final LatLng origin;
    
    /**
     * Both coordinates are required; a null fails here rather than later in equals or hashCode.
     */
    public RouteLoadEvent(final LatLng origin, final LatLng destination) {
        Intrinsics.checkNotNullParameter((Object)origin, "origin");
        Intrinsics.checkNotNullParameter((Object)destination, "destination");
        this.origin = origin;
        this.destination = destination;
    }
    
    /**
     * Equal only when both origin and destination are equal, which matches hashCode's origin * 31
     * + destination.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RouteLoadEvent)) {
            return false;
        }
        final RouteLoadEvent routeLoadEvent = (RouteLoadEvent)o;
        return Intrinsics.areEqual((Object)this.origin, (Object)routeLoadEvent.origin) && Intrinsics.areEqual((Object)this.destination, (Object)routeLoadEvent.destination);
    }
    
    public final LatLng getDestination() {
        return this.destination;
    }
    
    public final LatLng getOrigin() {
        return this.origin;
    }
    
    @Override
    public int hashCode() {
        return this.origin.hashCode() * 31 + this.destination.hashCode();
    }
    
    @Override
    public String toString() {
        return "RouteDoLoadEvent(origin=" + this.origin + ", destination=" + this.destination + ")";
    }
}
