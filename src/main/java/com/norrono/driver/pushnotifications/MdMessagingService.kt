/*
 * Receives Firebase Cloud Messaging pushes for the driver app and turns each data message into
 * side effects, a system notification, or both. onNewToken forwards refreshed tokens to the app
 * event bus. onMessageReceived hands off to handleMessage, which maps the "event_type" value to
 * NotificationEventType and runs per-type work such as clearing stored vehicle or photo data and
 * posting bus events. Unless that type returned early, it then builds an intent and posts a
 * notification on the reservation channel. When the push carries no notification body, the text
 * comes from NotificationEventType.formatMessage.
 */
package com.norrono.driver.pushnotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.norrono.driver.MainActivity
import com.norrono.driver.R
import com.norrono.driver.pushnotifications.MdMessagingService.Companion.NotificationEventType.*
import kotlin.random.Random
import unnamed.AppContainer
import unnamed.DriverPreferences
import unnamed.AppEventBus
import unnamed.Environment2
import unnamed.FcmTokenEvent
import unnamed.PhotoRejectedEvent
import unnamed.ReservationEvent
import unnamed.RideReminderAlert
import unnamed.VehicleAutoUnassignedEvent

class MdMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        handleMessage(remoteMessage)
    }

    override fun onNewToken(token: String) {
        // The token is only posted to the event bus here; this service does nothing else with it.
        AppEventBus.post(FcmTokenEvent(token))
    }

    private fun handleMessage(message: RemoteMessage) {
        // A push with no data map is ignored entirely, even if it has a notification part.
        if (message.data.isNullOrEmpty()) return

        //region Parse data

        val data: Map<String, String> = message.data
        val eventTypeValue: String? = data["event_type"]
        val eventType =
            if (eventTypeValue != null) {
                // Matching is on the exact, case-sensitive enum name, so a lowercase or unlisted
                // value becomes UNKNOWN, which still gets a notification through the default
                // handling.
                NotificationEventType.values().find { it.name == eventTypeValue } ?: NotificationEventType.UNKNOWN
            } else NotificationEventType.UNKNOWN

        // Missing ids and urls become empty strings rather than null, so later code never
        // null-checks them; OPEN_URL tests for blankness instead.
        val reservationId: String = data["reservation_id"] ?: ""
        val url: String = data["url"] ?: ""

        var title: String = message.notification?.title ?: getString(R.string.app_name)

        with(getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) {

            // Used as the notification tag: a notification part's tag wins, otherwise the
            // reservation id, so later pushes for the same reservation can find it.
            var notificationId = message.notification?.tag ?: reservationId
            // Without a body the text is built from the event type's string resource with the tag
            // as its argument, e.g. RESERVATION_UPDATED for reservation "42" formats that message
            // with "42".
            var text = message.notification?.body ?: eventType.formatMessage(arrayOf(notificationId))

            when (eventType) {
                RESERVATION_ACCEPTED,
                RESERVATION_CANCELED -> {
                    // A data-only accepted or canceled push on API 23+ only dismisses: every
                    // active notification tagged with this reservation id is cancelled and nothing
                    // new is shown. With a notification part, or on older APIs, it falls through
                    // and is posted like any other type.
                    if (message.notification == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        for (notification in activeNotifications) {
                            if (notification.tag == notificationId) {
                                cancel(notification.tag ?: notificationId, notification.id)
                            }
                        }
                        return
                    }
                }
                CONFIRM_RESERVATION -> {
                    // Confirmation is handled only in the app through the bus; no notification is
                    // posted.
                    AppEventBus.post(ReservationEvent(reservationId))
                    return
                }
                AUTO_UNASSIGN_VEHICLE -> {
                    title = getString(R.string.vehicle_unassigned_title)
                    // The notification keeps its original text; only the event gets this message
                    val unassignedMessage = getString(R.string.vehicle_unassigned_message,
                        DriverPreferences(applicationContext).vehicleLicensePlateNumber)
                    // A fixed tag instead of the reservation id; each notification still gets its
                    // own random id, so these can stack.
                    notificationId = AUTO_UNASSIGN_VEHICLE.name
                    // Cleared only after the plate number was read above, which would otherwise be
                    // gone from the message.
                    DriverPreferences(applicationContext).clearVehicle()
                    AppEventBus.post(VehicleAutoUnassignedEvent(title, unassignedMessage))
                }
                UNASSIGNED_VEHICLE_DISPATCHER -> {
                    title = getString(R.string.vehicle_unassigned_title)
                    // Unlike AUTO_UNASSIGN_VEHICLE, here the notification text is also replaced
                    // with the plate-number message.
                    text = getString(
                        R.string.vehicle_unassigned_message,
                        DriverPreferences(applicationContext).vehicleLicensePlateNumber)
                    notificationId = UNASSIGNED_VEHICLE_DISPATCHER.name
                    DriverPreferences(applicationContext).clearVehicle()
                    AppEventBus.post(VehicleAutoUnassignedEvent(title, text))
                }
                // A reminder also asks the driver in the app (its OK opens the ride).
                RESERVATION_REMINDER, RESERVATION_RESERVED_FAV_DRIVER_RIDE_REMINDER ->
                    AppEventBus.post(RideReminderAlert(reservationId, title, text))
                PROFILE_PHOTO_UNAPPROVED -> {
                    DriverPreferences(applicationContext).clearProfilePhoto()
                    AppEventBus.post(PhotoRejectedEvent())
                }
                OPEN_URL -> {
                    // A URL push with nothing to open is dropped before any notification is built.
                    if (url.isBlank()) return
                }
                else -> {
                }
            }

            // Only for API levels >= 26
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Runs for each posted message; creating a channel whose id already exists does no
                // harm, and on API 26+ a notification on a missing channel would not be shown.
                createReservationChannel(this)
            }

            //endregion

            //region Configure intent

            val intent = when (eventType) {
                OPEN_URL -> {
                    // Opens the pushed url in whichever app handles it, instead of MainActivity.
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                }
                else -> {
                    Intent(this@MdMessagingService, MainActivity::class.java).apply {
                        putExtra("event_type", "$eventType")
                        // Unassigned and canceled pushes carry no reservation id extra, so
                        // MainActivity gets only type, title and message for them.
                        if (eventType != RESERVATION_UNASSIGNED && eventType != RESERVATION_CANCELED) {
                            putExtra("reservation_id", reservationId)
                        }
                        putExtra("title", title)
                        putExtra("message", text)
                    }
                }
            }

            // The notification's own id (below) as the request code: each notification's tap has
            // its own PendingIntent, with its own extras.
            val requestID = Random.Default.nextInt()
            // On Android 12+ a PendingIntent must declare its mutability, so IMMUTABLE is used
            // there; older versions use UPDATE_CURRENT.
            val flag =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT

            val pendingIntent = PendingIntent.getActivity(this@MdMessagingService, requestID, intent, flag)
            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(this@MdMessagingService, getString(R.string.reservation_notification_channel_id))
                    .setContentTitle(title)
                    .setContentText(text)
                    .setStyle(
                        NotificationCompat.BigTextStyle()
                            .bigText(text)
                    )
                    .setContentIntent(pendingIntent)
                    .setGroup(getString(R.string.reservation_notification_group))
                    .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                    .setSmallIcon(R.drawable.ic_notification)
                    .setColor(ContextCompat.getColor(this@MdMessagingService, R.color.BaseLayout_color_orange))
                    .setAutoCancel(true)
            // Tag plus random id identify the notification, so a new push with the same tag adds
            // another notification instead of replacing the earlier one.
            notify(notificationId, requestID, builder.build())
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createReservationChannel(notificationManager: NotificationManager) {
        val ID = getString(R.string.reservation_notification_channel_id)
        val name = getString(R.string.reservation_notification_channel_name)
        val descriptionText = getString(R.string.reservation_notification_channel_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val mChannel = NotificationChannel(ID, name, importance)
        mChannel.description = descriptionText

        notificationManager.createNotificationChannel(mChannel)
    }

    companion object {
        /**
         * Each type carries the string resource used as fallback text when a push has no body;
         * several types share one resource.
         */
        enum class NotificationEventType(@StringRes private val messageResId: Int) {
            NEW_RESERVATION(R.string.reservation_notification_new_reservation_message),
            RESERVATION_CANCELED(R.string.reservation_notification_reservation_canceled_message),
            RESERVATION_ACCEPTED(R.string.reservation_notification_reservation_accepted_message),
            RESERVATION_ASSIGNED(R.string.reservation_notification_reservation_assigned_message),
            RESERVATION_UNASSIGNED(R.string.reservation_notification_reservation_unassigned_message),
            RESERVATION_UPDATED(R.string.reservation_notification_reservation_updated_message),
            RESERVATION_RESERVED(R.string.reservation_notification_reservation_updated_message),
            RESERVATION_RESERVED_FAV_DRIVER(R.string.reservation_notification_reservation_updated_message),

            RESERVATION_REMINDER(R.string.reservation_notification_reservation_reminder_message),
            RESERVATION_RESERVED_FAV_DRIVER_RIDE_REMINDER(R.string.reservation_notification_reservation_reminder_message),
            VEHICLE_UPDATED(R.string.reservation_notification_reservation_vehicle_updated_message),
            AUTO_UNASSIGN_VEHICLE(R.string.vehicle_unassigned_message),
            UNASSIGNED_VEHICLE_DISPATCHER(R.string.vehicle_unassigned_message),
            CONFIRM_RESERVATION(R.string.reservation_notification_reservation_reminder_message),
            PROFILE_PHOTO_UNAPPROVED(R.string.profile_picture_unapproved_message),
            OPEN_URL(R.string.generic_empty_String),
            UNKNOWN(R.string.generic_empty_String);

            /**
             * Vehicle types ignore the parameters and format with AppContainer's display name;
             * reservation types format with the given parameters; OPEN_URL and UNKNOWN use their
             * resource unformatted.
             */
            fun formatMessage(parameters: Array<String>): String {
                return when (this) {
                    AUTO_UNASSIGN_VEHICLE, UNASSIGNED_VEHICLE_DISPATCHER -> {
                        Environment2.INSTANCE.getString(messageResId, arrayOf(AppContainer.INSTANCE.getDisplayName()))
                    }
                    NEW_RESERVATION,
                    RESERVATION_CANCELED,
                    RESERVATION_ACCEPTED,
                    RESERVATION_ASSIGNED,
                    RESERVATION_UNASSIGNED,
                    RESERVATION_UPDATED,
                    RESERVATION_RESERVED,
                    RESERVATION_RESERVED_FAV_DRIVER,
                    RESERVATION_REMINDER,
                    RESERVATION_RESERVED_FAV_DRIVER_RIDE_REMINDER,
                    VEHICLE_UPDATED,
                    CONFIRM_RESERVATION -> {
                        Environment2.INSTANCE.getString(messageResId, parameters)
                    }
                    else -> Environment2.getString(messageResId)
                }
            }
        }
    }
}
