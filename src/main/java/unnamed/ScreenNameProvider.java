package unnamed;

/**
 * A screen with a name for tracking.
 */
public interface ScreenNameProvider {
    String getScreenName();
}
