package unnamed;

/**
 * A callback with no arguments and no result.
 */
interface VoidCallback {
   void invoke();
}
