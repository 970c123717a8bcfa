/*
 * Holds four integer resource ids as constants, inlined into callers at compile time.
 */
package unnamed;

public final class ResourceIdsSetA {
    public final static int secondResourceId = 2131034195;
    public final static int thirdResourceId = 2131034196;
    public final static int firstResourceId = 2131034194;
    public final static int fourthResourceId = 2131034197;
}
