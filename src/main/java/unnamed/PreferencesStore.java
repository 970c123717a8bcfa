package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base of the app's preference stores (AuthTokenStore, AppConfig, DriverPreferences,
 * SavedDriverPrefs): one private SharedPreferences file of the application, with keys that start
 * with the shared prefix.
 */
public abstract class PreferencesStore {

    private static final String FILE_NAME = "md_driver_preferences";

    public static final Companion Companion = new Companion(null);

    private final SharedPreferences preferences;

    public PreferencesStore(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public final SharedPreferences getPreferences() {
        return preferences;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getKeyPrefix() {
            return "MD_DRIVER";
        }
    }
}
