package unnamed

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norrono.driver.MdApplication
import com.norrono.driver.R
import com.norrono.driver.kit.model.MdDriverRole
import com.norrono.driver.kit.model.MdDriverState
import java.lang.ref.WeakReference

/**
 * App-wide view of the signed-in driver for screens: what the driver's role allows, whether the
 * driver is off duty, the profile photo and the app version. MdApplication initializes it with the
 * shared DriverPreferences.
 */
class AppContainer private constructor(private val driverPreferences: DriverPreferences) {

    /** Off duty (OFFLINE or logged out). */
    fun isOfflineMode(): Boolean = !driverPreferences.isDriverOnline

    /** The driver's duty state (on the way, arrived, in a trip…). */
    fun getDriverState(): MdDriverState = driverPreferences.driverState

    fun getProfilePhotoUrl(): String? = driverPreferences.profilePhotoUrl

    fun getVersionName(): String = Environment2.INSTANCE.getVersion()

    /** The driver's name as the profile shows it (and its initials). */
    fun getDisplayName(): String = driverPreferences.driverName ?: ""

    /** The account the driver is known by (the e-mail address of the driver details). */
    fun getAccountInfo(): String? = driverPreferences.email

    /**
     * Loads the driver's profile photo into [imageView]; without a photo, or when it can't be
     * loaded, [callback] shows the initials instead. Both are held weakly, so a closed screen is
     * not kept.
     */
    fun loadProfileImage(imageView: WeakReference<ImageView>, callback: WeakReference<out ProfileImageCallback>) {
        val view = imageView.get() ?: return
        val url = getProfilePhotoUrl()
        if (url.isNullOrBlank()) {
            callback.get()?.showInitials()
            return
        }
        view.visibility = View.VISIBLE
        Glide.with(view).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                callback.get()?.showInitials()
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean = false
        }).into(view)
    }

    /**
     * A screen waits with [indicator] running for the app version: once the main thread is free
     * the screen (a ScreenView still shown) puts the version in the indicator's place.
     */
    fun register(indicator: WeakReference<ImageView>, screen: WeakReference<Fragment>) {
        (indicator.get()?.drawable as? Animatable)?.start()
        mainHandler.post {
            (indicator.get()?.drawable as? Animatable)?.stop()
            val fragment = screen.get()
            if (fragment is ScreenView && fragment.isAdded && fragment.view != null) fragment.showAppVersion()
        }
    }

    /**
     * Loads the driver's profile photo into [imageView] of the edit-profile screen; without a
     * photo, or when it can't be loaded, [screen] shows the photo error instead.
     */
    fun registerPhotoTarget(imageView: WeakReference<ImageView>, screen: WeakReference<out ProfileEditView>) {
        val view = imageView.get() ?: return
        val url = getProfilePhotoUrl()
        if (url.isNullOrBlank()) {
            screen.get()?.showPhotoError()
            return
        }
        Glide.with(view).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                screen.get()?.showPhotoError()
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean = false
        }).into(view)
    }

    /** What the edit-profile screen shows in place of a missing photo. */
    fun getPhotoError(): String = Environment2.getString(R.string.photo_missing)

    companion object {
        /** Set by init; Java reads the field AppContainer.INSTANCE. */
        lateinit var INSTANCE: AppContainer

        private val mainHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun init(driverPreferences: DriverPreferences) {
            INSTANCE = AppContainer(driverPreferences)
        }

        /** What the driver's role allows (accept, assign, see prices and notifications). */
        @JvmStatic
        fun getConfig(): MdDriverRole = INSTANCE.driverPreferences.driverRole

        /** The driver's name, the title of the More screen. */
        @JvmStatic
        fun getTitle(): String = INSTANCE.getDisplayName()

        /** The driver's average rating. */
        @JvmStatic
        fun getRating(): Float = INSTANCE.driverPreferences.rating

        /** How many rides were rated. */
        @JvmStatic
        fun getRatingCount(): Long = INSTANCE.driverPreferences.ratingCount

        /**
         * The photo uploads the driver may make and those left (remote config; the driver
         * details carry no count).
         */
        @JvmStatic
        fun totalTrials(): Long = FirebaseRemoteConfig.getInstance().getLong("photo_upload_total_trials")

        @JvmStatic
        fun remainTrials(): Long = FirebaseRemoteConfig.getInstance().getLong("photo_upload_remaining_trials")

        /** The driver's mobile number with its country code, as the driver signed in with it. */
        @JvmStatic
        fun mobileNumber(): String {
            val saved = MdApplication.getDriverSavedMobileNumberPreferences(MdApplication.instance)
            return (saved.savedCountryCode ?: "") + (saved.savedMobile ?: "")
        }

        /** The rides the rating summary counts (the rated ones). */
        @JvmStatic
        fun getTripCount(): Long = getRatingCount()
    }
}
