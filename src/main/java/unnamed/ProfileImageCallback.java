package unnamed;

/**
 * A screen that shows the driver's profile photo and falls back to the initials
 * (AppContainer.loadProfileImage).
 */
public interface ProfileImageCallback {
    void showInitials();
}
