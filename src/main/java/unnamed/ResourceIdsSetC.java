/*
 * Holds two integer resource ids as compile-time constants.
 */
package unnamed;

public final class ResourceIdsSetC {
    public final static int firstResourceId = 2131755030;
    public final static int secondResourceId = 2131755031;
}
