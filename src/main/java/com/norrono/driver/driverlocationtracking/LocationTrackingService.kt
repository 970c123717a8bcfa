/*
 * A foreground service that streams the device's fused location onto the app-wide event bus, using
 * interval and minimum-displacement settings from remote config that switch between an active-ride
 * profile and a non-active-ride profile. onCreate starts a background HandlerThread. Its looper
 * both receives location callbacks and runs every request swap, so the two never overlap.
 * Ride-state changes from a LiveData send a handler message, and a sticky config event posts a
 * runnable; both end in applyLocationRequest, which restarts updates. Each fix is routed by
 * connectivity, and a mock-provider fix stops the service. shutdown tears everything down on task
 * removal, destruction or low memory.
 */
package com.norrono.driver.driverlocationtracking

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Process

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norrono.driver.MainActivity
import com.norrono.driver.R

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ActiveRideEvent
import unnamed.ActiveRideLiveData
import unnamed.BaseService
import unnamed.ConnectionLiveData
import unnamed.AppEventBus
import unnamed.EventSubscriber
import unnamed.LocationReceivedEvent
import unnamed.LocationRequestSettings
import unnamed.LocationUpdateEvent
import unnamed.Logger2
import unnamed.MockLocationEvent
import unnamed.OfflineSyncEvent
import unnamed.OomEvent
import unnamed.LocationTrackingChangedEvent
import unnamed.RideStateUpdatedEvent

class LocationTrackingService : BaseService() {
    /**
     * Assigned in onCreate, so every config read below depends on onCreate having run first.
     */
    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    /**
     * The thread, its looper and the handler bound to it are created in onCreate and cleared
     * together in shutdown.
     */
    private var handlerThread: HandlerThread? = null
    private var looper: Looper? = null
    private var handler: Handler? = null
    /**
     * A new client is created on every start, and the callback is kept so that the same object can
     * later be passed to removeLocationUpdates.
     */
    private var locationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null
    private lateinit var connectionLiveData: ConnectionLiveData
    private lateinit var activeRideLiveData: ActiveRideLiveData

    // The state of the service
    private var state: Int = ACTIVE_RIDE

    /**
     * These are the displacement values that are actually applied, cached so that ConfigListener
     * can detect a change. Intervals, by contrast, are re-read from remote config on each rebuild.
     */
    private var activeDisplacement = 0F
    private var nonActiveDisplacement = 0F
    private val configListener = ConfigListener()

    /**
     * Registering delivers the last sticky ActiveRideEvent at once, on a background thread.
     */
    inner class ConfigListener : EventSubscriber() {
        @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
        fun onEvent(event: ActiveRideEvent) {
            // Only the displacement for the current state is compared. For example, in an active
            // ride with 50 cached and 20 now in config, both caches are refreshed and a rebuild is
            // posted. A change that affects only the other state's value is not acted on here.
            val isActiveRide = state == ACTIVE_RIDE
            val currentDisplacement = if (isActiveRide) {
                firebaseRemoteConfig.getDouble("location_request_active_displacement_meters")
            } else {
                firebaseRemoteConfig.getDouble("location_request_non_active_displacement_meters")
            }.toFloat()

            val previousDisplacement = if (isActiveRide) activeDisplacement else nonActiveDisplacement
            if (previousDisplacement != currentDisplacement) {
                activeDisplacement = firebaseRemoteConfig.getDouble("location_request_active_displacement_meters").toFloat()
                nonActiveDisplacement = firebaseRemoteConfig.getDouble("location_request_non_active_displacement_meters").toFloat()

                // Posting moves the rebuild onto the handler thread, where location callbacks also
                // run. After shutdown the handler is null and nothing is posted.
                handler?.post { applyLocationRequest(state == ACTIVE_RIDE) }
            }
        }

        fun startListening() {
            register()
        }

        fun stopListening() {
            unregister()
        }
    }

    /**
     * The order matters. Displacements are cached before any config is built, and the thread is
     * started before initHandler so that its looper exists. On O and later the channel exists
     * before startForeground. The first request uses the active profile because state starts as
     * ACTIVE_RIDE.
     */
    override fun onCreate() {
        super.onCreate()

        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        activeDisplacement = firebaseRemoteConfig.getDouble("location_request_active_displacement_meters").toFloat()
        nonActiveDisplacement = firebaseRemoteConfig.getDouble("location_request_non_active_displacement_meters").toFloat()

        val thread = HandlerThread(LocationTrackingService::class.java.canonicalName, Process.THREAD_PRIORITY_BACKGROUND)
        thread.start()
        handlerThread = thread
        looper = thread.looper

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        observeActiveRide()
        observeConnectivity()

        startForegroundNotification()
        initHandler()

        startLocationUpdates(createLocationRequest(getActiveConfig()))

        configListener.startListening()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Logger2.getInstance().info("Location Tracking", "Location Tracking service started")
        // The system will not recreate the service on its own after killing it.
        return START_NOT_STICKY
    }

    /**
     * With no looper no handler is created, and ride-state messages in onActiveRideChanged are
     * then skipped.
     */
    private fun initHandler() {
        looper?.let { initializedLooper ->
            handler = Handler(initializedLooper, ::handleMessage)
        }
    }

    /**
     * arg1 holds the ride state as it was when the message was sent. Returning true marks the
     * message as handled.
     */
    private fun handleMessage(message: Message): Boolean {
        applyLocationRequest(message.arg1 == ACTIVE_RIDE)
        return true
    }

    /**
     * Gets its settings from the profile that matches isActiveRide, then replaces the running
     * request with a new one.
     */
    private fun applyLocationRequest(isActiveRide: Boolean) {
        val locationRequestSettings = if (isActiveRide) {
            getActiveConfig()
        } else {
            getNonActiveConfig()
        }

        // A zero displacement skips the whole rebuild and leaves the previous request running. For
        // example, a non-active displacement of 0 keeps the active settings in force and posts no
        // event.
        if (locationRequestSettings.displacement == 0F) return

        AppEventBus.post(LocationTrackingChangedEvent(locationRequestSettings.displacement.toString()))

        val locationRequest = createLocationRequest(locationRequestSettings)
        stopLocationUpdates()
        startLocationUpdates(locationRequest)

        // Any state change or config rebuild queued behind this one is dropped.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Only fine-location permission is checked. Without it, no last location is read and no
     * updates are requested.
     */
    private fun startLocationUpdates(locationRequest: LocationRequest) {
        locationClient = LocationServices.getFusedLocationProviderClient(this)
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The last known fix is reported once, flagged as the last location, before live
            // updates begin.
            locationClient?.lastLocation?.addOnSuccessListener { location ->
                location?.let { safeLocation ->
                    handleLocation(safeLocation, true)
                }
            }

            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // Every location in a result is reported in order, up to a mock location.
                    for (safeLocation in locationResult.locations) {
                        handleLocation(safeLocation, false)
                        // handleLocation has already stopped the service for this fix, so the rest
                        // of the batch is skipped.
                        if (safeLocation.isFromMockProvider) break
                    }
                }
            }
            // Live updates are delivered on the background looper; without a looper no updates are
            // requested.
            looper?.let {
                locationClient?.requestLocationUpdates(locationRequest, locationCallback!!, it)
            }
        }
    }

    // The last known location is reported with an explicit flag, live updates use the event's default
    private fun handleLocation(location: Location, isLastLocation: Boolean) {
        // stopSelf leads to onDestroy, which runs shutdown.
        if (location.isFromMockProvider) {
            reportMockLocation()
            stopSelf()
        } else {
            val isInternet = connectionLiveData.value
            // Only an explicit false takes the offline path. A null value, meaning connectivity is
            // not yet known, is treated as online.
            if (isInternet == false) {
                AppEventBus.post(LocationReceivedEvent(location))
                Logger2.getInstance().info("Location Tracking", "Device is offline, storing location to local db")
            } else {
                Logger2.getInstance().info("Location Tracking", "Device is online, sending location to backend")
                if (isLastLocation) {
                    AppEventBus.post(LocationUpdateEvent(location, true))
                } else {
                    AppEventBus.post(LocationUpdateEvent(location))
                }
            }
        }
    }

    private fun reportMockLocation() {
        // Two events are posted: a general one carrying a message, and a dedicated mock-location
        // event.
        AppEventBus.post(OomEvent("Mock Location provider is being used"))
        AppEventBus.post(MockLocationEvent())
    }

    private fun observeActiveRide() {
        activeRideLiveData = ActiveRideLiveData(this)
        // The observer is tied to the service's lifecycle and removed in shutdown.
        activeRideLiveData.observe(this, { isActive ->
            onActiveRideChanged(isActive)
        })
    }

    private fun observeConnectivity() {
        connectionLiveData = ConnectionLiveData(this)
        connectionLiveData.observe(this, { isConnected ->
            onConnectivityChanged(isConnected)
        })
    }

    private fun onActiveRideChanged(isActive: Boolean) {
        // A repeated value is ignored, so the request is not rebuilt. For example, state
        // ACTIVE_RIDE with isActive true returns here.
        if (isActive && state == ACTIVE_RIDE || !isActive && state == NON_ACTIVE_RIDE) {
            return
        }
        // state changes at once, but the request swap happens later on the handler thread.
        state = if (isActive) {
            ACTIVE_RIDE
        } else {
            NON_ACTIVE_RIDE
        }
        AppEventBus.post(RideStateUpdatedEvent(if (isActive) RideStateUpdatedEvent.State.ACTIVE else RideStateUpdatedEvent.State.INACTIVE))

        handler?.apply {
            val message = Message.obtain()
            message.arg1 = if (isActive) {
                ACTIVE_RIDE
            } else {
                NON_ACTIVE_RIDE
            }
            sendMessage(message)
        }
    }

    private fun onConnectivityChanged(isConnected: Boolean) {
        Logger2.getInstance().info("Location Tracking", "Connectivity state changed to, isConnected = $isConnected")
        // Coming back online triggers a sync of locations that were stored while offline.
        if (isConnected) {
            AppEventBus.post(OfflineSyncEvent())
        }
    }

    private fun startForegroundNotification() {
        var pendingFlags: Int?

        val notificationIntent = Intent(this, MainActivity::class.java)
        // Android 12 and later require a mutability flag on PendingIntents, and creation fails
        // without one. The request code is the current time in seconds, cut to an Int.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlags = PendingIntent.FLAG_MUTABLE
            PendingIntent.getActivity(this, (System.currentTimeMillis() / 1000).toInt(), notificationIntent, pendingFlags)
        } else {
            pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT
            PendingIntent.getActivity(this, (System.currentTimeMillis() / 1000).toInt(), notificationIntent, pendingFlags)
        }

        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        val notificationBuilder = NotificationCompat.Builder(
            this,
            getString(R.string.location_tracking_channel_id)
        )
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.location_tracking_notification_text))
            .setOngoing(true)
            .setContentIntent(pendingIntent)
            .setGroup(getString(R.string.location_tracking_notification_group))
            .setLargeIcon(bitmap)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(this, R.color.BaseLayout_color_orange))
        // Promotes the service to the foreground with notification id 100 and an ongoing
        // notification.
        startForeground(100, notificationBuilder.build())
    }

    /**
     * Remote config stores seconds, converted here to milliseconds; for example, 10 becomes 10000
     * ms. Interval and fastest interval are equal, so updates never arrive faster than the set
     * frequency. Displacement comes from the cache, not straight from config.
     */
    private fun getActiveConfig() = LocationRequestSettings(
        interval = firebaseRemoteConfig.getLong("location_request_active_frequency_seconds") * 1000L,
        fastestInterval = firebaseRemoteConfig.getLong("location_request_active_frequency_seconds") * 1000L,
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY,
        displacement = activeDisplacement
    )

    private fun getNonActiveConfig() = LocationRequestSettings(
        interval = firebaseRemoteConfig.getLong("location_request_non_active_frequency_seconds") * 1000L,
        fastestInterval = firebaseRemoteConfig.getLong("location_request_non_active_frequency_seconds") * 1000L,
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY,
        displacement = nonActiveDisplacement
    )

    /**
     * smallestDisplacement suppresses updates until the device has moved at least that many
     * meters.
     */
    private fun createLocationRequest(config: LocationRequestSettings) = LocationRequest.create().apply {
        this.interval = config.interval
        this.fastestInterval = config.fastestInterval
        this.priority = config.priority
        this.smallestDisplacement = config.displacement
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationChannel = NotificationChannel(
            getString(R.string.location_tracking_channel_id),
            getString(R.string.location_tracking_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = getString(R.string.location_tracking_channel_description)
        }
        // Creating a channel with an existing id updates its name and description instead of
        // adding a second channel.
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * This can run more than once, for example through onTaskRemoved and then onDestroy. Its
     * null-safe calls skip whatever an earlier run already cleared.
     */
    private fun shutdown() {
        removeActiveRideObserver()
        removeConnectivityObserver()

        // Updates are removed before the looper quits, so no callback is left targeting a stopped
        // looper.
        stopLocationUpdates()

        // quit discards the messages still pending on the looper.
        looper?.quit()
        handler?.removeCallbacksAndMessages(null)

        handler = null
        looper = null
        handlerThread = null

        stopForeground(true)
        stopSelf()

        configListener.stopListening()
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        // Swiping the app out of recents ends tracking.
        shutdown()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.getInstance().info("Location Tracking", "Location Tracking service Ended")
        shutdown()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Logger2.getInstance().info("Location Tracking🧨", "Location Tracking service, on Low Memory")
        // Tracking is fully stopped under memory pressure; it is not paused.
        shutdown()
    }

    private fun removeActiveRideObserver() {
        activeRideLiveData.removeObservers(this)
    }

    private fun removeConnectivityObserver() {
        connectionLiveData.removeObservers(this)
    }

    /**
     * Callbacks are removed from the current client, and both references are cleared so that the
     * next start builds fresh ones.
     */
    private fun stopLocationUpdates() {
        locationCallback?.let {
            locationClient?.removeLocationUpdates(locationCallback!!)
        }

        locationClient = null
        locationCallback = null
    }

    /**
     * These codes serve both as the service state and as the handler message's arg1.
     */
    companion object {
        private const val ACTIVE_RIDE = 1
        private const val NON_ACTIVE_RIDE = 2
    }
}
