/*
 * Holds one integer resource id as a compile-time constant.
 */
package unnamed;

public final class ResourceIdsSetB {

    public final static int resourceId = 2131297433;
}
