/*
 * Holds a single integer constant, named as a resource ID, for shared use.
 */
package unnamed;

public final class LayoutResourceIds {
    public static final int resourceId = 2131165279;
}
