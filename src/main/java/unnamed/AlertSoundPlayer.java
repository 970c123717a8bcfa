/*
 * Plays alert sounds from the app's assets when bus events arrive, and lets a remote config flag
 * turn play requests into stops. Each play event tears down the current MediaPlayer and builds a
 * new one, so only one sound plays at a time. Stop events and the disable flag release that
 * player. Activity pause and resume events pause the current player and later restart it, with
 * pausedByEvent recording whether a pause happened. Every handler runs in EventBus BACKGROUND mode
 * and uses the shared mediaPlayer field.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AlertSoundPlayer extends EventSubscriber {
    /**
     * The one current player: playSound replaces it and stopSound sets it back to null after
     * releasing it.
     */
    private MediaPlayer mediaPlayer;
    private final Context applicationContext;
    private final FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Set on every pause event, even with no player, and cleared only by a resume event that has
     * restarted playback.
     */
    private boolean pausedByEvent;

    public static final Companion companion = new Companion(null);

    public AlertSoundPlayer(Context applicationContext, FirebaseRemoteConfig firebaseRemoteConfig) {
        super();
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(firebaseRemoteConfig, "firebaseRemoteConfig");
        this.applicationContext = applicationContext;
        this.firebaseRemoteConfig = firebaseRemoteConfig;
    }

    /**
     * Stops and releases the old player before building the new one, so two sounds never overlap.
     * Any exception, such as a missing asset or a failed prepare, is caught and dropped, and
     * mediaPlayer may then hold a player that never started.
     */
    private final void playSound(String soundResourceName, boolean looping) {
        try {
            MediaPlayer previousPlayer = this.mediaPlayer;
            if (previousPlayer != null) {
                if (previousPlayer.isPlaying()) {
                    previousPlayer.stop();
                }
                previousPlayer.release();
            }
            this.mediaPlayer = new MediaPlayer();
            // soundResourceName is a path inside the app's assets, opened through
            // AssetManager.openFd; the offset and length select the sound's bytes within that
            // descriptor.
            AssetFileDescriptor afd = this.applicationContext.getAssets().openFd(soundResourceName);
            Intrinsics.checkNotNullExpressionValue(afd, "applicationContext.asset\u2026openFd(soundResourceName)");
            try {
                MediaPlayer player = this.mediaPlayer;
                if (player != null) {
                    player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                }
            } finally {
                // The descriptor is closed in finally, so it is closed even when setDataSource
                // throws.
                afd.close();
            }
            MediaPlayer newPlayer = this.mediaPlayer;
            if (newPlayer != null) {
                // prepare() blocks until the data is ready; the handlers run under
                // ThreadMode.BACKGROUND, so this wait stays off the main thread.
                newPlayer.prepare();
                newPlayer.setVolume(1.0F, 1.0F);
                newPlayer.setLooping(looping);
                newPlayer.start();
            }
        } catch (Exception e) {
        }

    }

    /**
     * stop() runs before release(), and release() runs in finally, so the player is released even
     * when stop() throws, for example on a player that was never prepared. All exceptions are
     * swallowed.
     */
    private final void stopSound() {
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            try {
                try {
                    player.stop();
                } finally {
                    player.release();
                    // If release throws, the field keeps its old player.
                    this.mediaPlayer = null;
                }
            } catch (Exception e) {
            }

        }
    }


    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final void onEvent(PlayAlertSoundEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The flag is read again on every play event, so a config change takes effect at the next
        // event; when set, that event stops any sound already playing.
        if (this.firebaseRemoteConfig.getBoolean("disable_alert_sounds")) {
            this.stopSound();
            return;
        }
        this.playSound(event.getSoundResourceName(), event.isLooping());
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final void onEvent(StopSoundEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.stopSound();
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final void onEvent(ActivityLifecycleTrigger event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // A resume only restarts a player that a pause event stopped; a sound stopped by stopSound
        // stays stopped because mediaPlayer is then null.
        if (event.isOnResume()) {
            if (this.pausedByEvent) {
                MediaPlayer player = this.mediaPlayer;
                if (player != null) {
                    player.start();
                }

                this.pausedByEvent = false;
            }
        } else if (event.isOnPause()) {
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                player.pause();
            }

            this.pausedByEvent = true;
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
