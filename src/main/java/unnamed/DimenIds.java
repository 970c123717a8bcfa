package unnamed;

/**
 * Holds a resource ID as a compile-time constant; it must stay in step with the app's resources.
 */
public final class DimenIds {
    public static final int dimenId = 2131165342;
}
