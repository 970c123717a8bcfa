/*
 * Holds one compile-time int constant that other code refers to as a resource id.
 */
package unnamed;

public final class StringResIds2 {
    public static final int resourceId = 2131689479;
}
