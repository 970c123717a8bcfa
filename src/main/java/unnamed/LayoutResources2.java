/*
 * Holds one layout resource id as a compile-time int constant.
 */
package unnamed;

public final class LayoutResources2 {
    public static final int layoutId = 2131558404;
}
