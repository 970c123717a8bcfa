/*
 * Holds a single fixed resource identifier constant.
 */
package unnamed;

public final class ResourceIdHolder2 {
   public static final int resourceId = 2131820589;
}
