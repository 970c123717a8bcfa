/*
 * Saves and reads the driver's country code and mobile number in the inherited preferences. The
 * keys start with the shared store prefix, so they stay apart from other stores' entries. The
 * getters return null when nothing is saved. The setters use apply, so the new value is visible at
 * once in memory while the disk write completes later.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SavedDriverPrefs extends PreferencesStore {

    /**
     * Built once at class initialization from the companion's prefix.
     */
    private static final String KEY_COUNTRY_CODE = PreferencesStore.Companion.getKeyPrefix() + "_DRIVER_SAVED_COUNTRY_CODE";

    private static final String KEY_MOBILE = PreferencesStore.Companion.getKeyPrefix() + "_DRIVER_SAVED_MOBILE";

    public static final Companion Companion = new Companion(null);

    public SavedDriverPrefs(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final String getSavedCountryCode() {
        return getPreferences().getString(KEY_COUNTRY_CODE, null);
    }

    public final String getSavedMobile() {
        return getPreferences().getString(KEY_MOBILE, null);
    }

    /**
     * Passing null removes the key, after which getSavedCountryCode returns null.
     */
    public final void setSavedCountryCode(String str) {
        getPreferences().edit().putString(KEY_COUNTRY_CODE, str).apply();
    }

    /**
     * Passing null removes the saved mobile; apply reports no write failure to the caller.
     */
    public final void setSavedMobile(String str) {
        getPreferences().edit().putString(KEY_MOBILE, str).apply();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
