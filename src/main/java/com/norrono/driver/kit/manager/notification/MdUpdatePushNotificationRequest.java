package com.norrono.driver.kit.manager.notification;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.MdNotificationType;
import com.norrono.driver.kit.model.request.MdNotificationInfo;
import com.norrono.driver.kit.model.request.MdUpdatePushNotificationRequestModel;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;
import kotlin.jvm.internal.Intrinsics;

/**
 * This class represents a request to update the push notification settings for a specific user.
 * It sends the user ID, FCM token, app version, and notification preferences to the backend API.
 *
 * @param userId the ID of the user whose notification settings are being updated
 * @param fcmToken the Firebase Cloud Messaging (FCM) token associated with the user's device
 * @param appVersion the version of the app from which the update request is being made
 * @param notificationStatusMap a map where the key is the notification type and the value
 *        indicates whether the notification is enabled or disabled (true/false)
 */
public final class MdUpdatePushNotificationRequest extends RetrofitRequestHandler<MdApiEndpoint, MdBaseResponse> {
    private final int userId;
    private final String fcmToken;
    private final String appVersion;
    private final Map<MdNotificationType, Boolean> notificationStatusMap;

    public MdUpdatePushNotificationRequest(
            int userId,
            String fcmToken,
            String appVersion,
            Map<MdNotificationType, Boolean> notificationStatusMap) {
        Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(notificationStatusMap, "notificationStatusMap");

        this.userId = userId;
        this.fcmToken = fcmToken;
        this.appVersion = appVersion;
        this.notificationStatusMap = notificationStatusMap;
    }

    /**
     * Executes the update push notification request using the provided API endpoint.
     * It converts the notification status map into a list of notification info objects
     * and sends it to the API for updating the user's notification settings.
     *
     * @param endpoint the API endpoint used to perform the network call
     * @return a Call object representing the update push notification request
     */
    @Override
    public Call<MdBaseResponse> execute(MdApiEndpoint endpoint) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        List<MdNotificationInfo> notifications = new ArrayList<>();
        // Entries are read when execute runs, not at construction. The list therefore follows the
        // map's contents and iteration order at that moment, and an empty map sends an empty list.
        Set<Map.Entry<MdNotificationType, Boolean>> entrySet = this.notificationStatusMap.entrySet();
        for (Map.Entry<MdNotificationType, Boolean> entry : entrySet) {
            MdNotificationType notificationType = entry.getKey();
            // Unboxing a null Boolean throws NullPointerException here, so every value in the map
            // must be non-null.
            boolean isEnabled = entry.getValue();
            // The enum constant name is the value sent. Renaming an MdNotificationType constant
            // changes what the server receives.
            MdNotificationInfo notificationInfo = new MdNotificationInfo(notificationType.name(), isEnabled);
            notifications.add(notificationInfo);
        }

        // userId goes to the endpoint call, not into the body model. The os field keeps the
        // model's default, "Android".
        return endpoint.updatePushNotification(
                userId,
                new MdUpdatePushNotificationRequestModel(this.fcmToken, notifications, this.appVersion));
    }
}
