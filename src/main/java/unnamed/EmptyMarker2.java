/*
 * Empty package-private class with only a no-argument constructor and no state.
 */
package unnamed;

class EmptyMarker2 {
    EmptyMarker2() {
    }
}
