package unnamed;

/**
 * A screen with the notifications bell: it redraws the bell when the app's notifications change.
 */
public interface NotificationsListener {
    void updateNotificationIcon();
}
