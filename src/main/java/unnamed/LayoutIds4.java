/*
 * Holds one int constant, assigned once in the static initializer.
 */
package unnamed;

public final class LayoutIds4 {
    public static final int layoutId;

    static {
        layoutId = 2130903332;
    }
}
