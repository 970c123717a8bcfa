/*
 * Declares a package-private class with no fields or methods.
 */
package unnamed;

class EmptyMarker {
}
