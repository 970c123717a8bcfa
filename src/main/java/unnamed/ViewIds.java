package unnamed;

public final class ViewIds {
    /**
     * Fixed id; lookups with it succeed only if the inflated layout uses the same value.
     */
    public final static int progressOverlay = 2131296871;
}
