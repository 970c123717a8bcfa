/*
 * Holds a single integer constant, named as a color ID, for shared use.
 */
package unnamed;

public final class ThemeResourceIds {
    public static final int colorId = 2131689480;
}
