/*
 * Package-private subclass of EmptyMarker that adds no state or behavior.
 */
package unnamed;

class EmptyMarkerSubclass extends EmptyMarker {
    EmptyMarkerSubclass() {
    }
}
