package com.norrono.driver.kit.manager.notification;

import com.norrono.driver.kit.manager.MdApiClient;
import com.norrono.driver.kit.manager.MdManager;
import com.norrono.driver.kit.model.MdNotificationType;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import java.util.Map;

import unnamed.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Manager for push notification settings. Each call builds one MdUpdatePushNotificationRequest and
 * passes it to the shared API client together with the caller's listener.
 */
public final class MdNotificationManager extends MdManager {
    /**
     * Updates the push notification settings for a driver.
     *
     * @param userId The unique identifier of the user (driver) whose notification settings are to be updated.
     * @param fcmToken The FCM token associated with the driver's device for receiving push notifications.
     * @param appVersion The current version of the app from which the update request is being made.
     * @param notificationStatusMap A map containing the notification types and their corresponding enabled status
     *                              (i.e., whether each notification type is enabled or disabled).
     * @param listener A callback that will handle the result of the notification update operation.
     * This callback will receive the response from the API, indicating whether the update was successful.
     *
     * This method makes an API call to update the push notification preferences for the specified driver.
     * It constructs a request object with the provided parameters and executes it, delivering
     * the result back to the provided `ResultCallback` listener.
     */
    public final void updatePushNotification(
            int userId,
            String fcmToken,
            String appVersion,
            Map<MdNotificationType, Boolean> notificationStatusMap,
            ResultCallback<MdBaseResponse> listener) {
        Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(notificationStatusMap, "notificationStatusMap");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // The map is stored by reference and read only when execute runs. Changes made to it
        // before then are what gets sent.
        MdUpdatePushNotificationRequest request = new MdUpdatePushNotificationRequest(
                userId,
                fcmToken,
                appVersion,
                notificationStatusMap);
        getApiClient().executeRequest(request, listener);
    }

    /**
     * Java requires super to run first, so apiClient reaches MdManager before Intrinsics.f sees it.
     */
    public MdNotificationManager(MdApiClient apiClient) {
        super(apiClient);
        Intrinsics.checkNotNullParameter(apiClient, "apiClient");
    }
}
