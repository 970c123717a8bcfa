/*
 * Holds two fixed integer constants; the class cannot be instantiated.
 */
package unnamed;

public final class ViewIds4 {
    public static final int primaryResId = 2131296976;
    public static final int secondaryResId = 2131297430;

    private ViewIds4() {
    }
}
