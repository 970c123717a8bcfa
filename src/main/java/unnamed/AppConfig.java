package unnamed;

import android.content.Context;

import com.norrono.driver.kit.model.MdAppEnvironment;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The stored backend environment (DEV, STAGING, PRODUCTION, MOCK). Nothing stored means the build
 * type decides (DriverSessionController).
 */
public final class AppConfig extends PreferencesStore {

    private static final String KEY_ENVIRONMENT = PreferencesStore.Companion.getKeyPrefix() + "_ENVIRONMENT";

    public static final Companion Companion = new Companion(null);

    public AppConfig(Context context) {
        super(context);
    }

    /** Null when no environment was stored. */
    public final MdAppEnvironment getEnvironment() {
        String name = getPreferences().getString(KEY_ENVIRONMENT, null);
        return name == null ? null : MdAppEnvironment.valueOf(name);
    }

    public final void setEnvironment(MdAppEnvironment environment) {
        getPreferences().edit().putString(KEY_ENVIRONMENT, environment.name()).apply();
    }

    /** Stores the environment the driver picked; it is used from now on, as setEnvironment. */
    public final void saveEnvironment(MdAppEnvironment environment) {
        setEnvironment(environment);
    }

    public final void clear() {
        getPreferences().edit().remove(KEY_ENVIRONMENT).apply();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
