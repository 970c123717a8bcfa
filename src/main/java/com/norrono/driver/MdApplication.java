/*
 * Sets up the process-wide state of the driver app when Android creates the application: a
 * file-backed logger, a one-time removal of three cached files, two resource error strings, four
 * preference stores and the module initializers that receive them. onCreate fixes the order: the
 * static instance is published first, then initPreferences fills the store fields, then
 * initManagers passes those fields on, and the MdAppBootstrap is built last. Other code reads this
 * state through the static Companion, whose getters go through getInstance and throw
 * UninitializedPropertyAccessException if the instance or the requested field is still null.
 */
package com.norrono.driver;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;

import unnamed.App;
import unnamed.AppConfig;
import unnamed.AppContainer;
import unnamed.AppModule;
import unnamed.AuthTokenStore;
import unnamed.ConnectionState;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DriverModule;
import unnamed.DriverPreferences;
import unnamed.DriverSettingsModule;
import unnamed.Environment2;
import unnamed.FileLogger;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LogUploader;
import unnamed.Logger2;
import unnamed.MdAppBootstrap;
import unnamed.MobileNumberModule;
import unnamed.SavedDriverPrefs;

public class MdApplication extends App {

    /**
     * The four store fields stay null until initPreferences runs inside onCreate; the Companion
     * getters throw rather than hand out that null.
     */
    private AuthTokenStore authenticationTokenPreferences;

    private DriverPreferences driverPreferences;

    private SavedDriverPrefs driverSavedMobileNumberPreferences;

    private AppConfig environmentPreferences;

    /**
     * Both messages are read from resources once in onCreate, so they keep the text resolved at
     * that moment.
     */
    private String genericApiErrorMessage;

    private String genericNetworkErrorMessage;

    /**
     * Assigned through setEventBusRegistry as the last step of onCreate; getEventBusRegistry
     * throws while it is still null.
     */
    public MdAppBootstrap eventBusRegistry;

    /**
     * Builds each store from the application context rather than from this. It must run before
     * initManagers, which reads the driver and saved-mobile-number fields set here.
     */
    private void initPreferences() {
        Object authCompanion = AuthTokenStore.Companion;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        this.authenticationTokenPreferences = new AuthTokenStore(applicationContext);
        Object configCompanion = AppConfig.Companion;
        Context applicationContext2 = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
        this.environmentPreferences = new AppConfig(applicationContext2);
        Object driverCompanion = DriverPreferences.Companion;
        Context applicationContext3 = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext3, "applicationContext");
        this.driverPreferences = new DriverPreferences(applicationContext3);
        Object savedCompanion = SavedDriverPrefs.Companion;
        Context applicationContext4 = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext4, "applicationContext");
        this.driverSavedMobileNumberPreferences = new SavedDriverPrefs(applicationContext4);
    }

    /**
     * Environment2 and AppModule receive the application itself, four modules share the one
     * DriverPreferences instance, and MobileNumberModule gets the saved mobile number store.
     */
    private void initManagers() {
        Environment2.Companion.init(this);
        AppModule.Companion.init(this);
        DriverPreferences driverPreferences = this.driverPreferences;
        // Null here means initPreferences has not run; the Intrinsics call throws, so the
        // assignment after it is never reached.
        if (driverPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("driverPreferences");
            driverPreferences = null;
        }
        AppContainer.Companion.init(driverPreferences);
        DriverModule.Companion.init(driverPreferences);
        DriverSettingsModule.Companion.init(driverPreferences);
        ConnectionState.Companion.init(driverPreferences);
        SavedDriverPrefs driverSavedMobileNumberPreferences = this.driverSavedMobileNumberPreferences;
        if (driverSavedMobileNumberPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("driverSavedMobileNumberPreferences");
            driverSavedMobileNumberPreferences = null;
        }
        MobileNumberModule.Companion.init(driverSavedMobileNumberPreferences);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The app's log (Logger2) goes to the file that LogUploader sends, and to logcat.
        Logger2.setInstance(new FileLogger(LogUploader.INSTANCE.logPath(this)));
        // The try covers only the cache removal, so an exception there is logged and startup still
        // continues.
        try {
            // This separate private preferences file holds nothing but the "fixed" flag that gates
            // the removal.
            final SharedPreferences prefs = this.getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE);
            // One-time removal of cached map SDK files
            if (!prefs.contains("fixed")) {
                File corruptedZoomTables = new File(getFilesDir(), "ZoomTables.data");
                File corruptedSavedClientParameters = new File(getFilesDir(), "SavedClientParameters.data.cs");
                File corruptedCachedContents = new File(getFilesDir(), "DATA_ServerControlledParametersManager.data.v1." + getPackageName());
                // File.delete returns false for a missing file and the results are ignored, so the
                // flag is written whether or not any file existed; the block therefore runs at
                // most once per install.
                corruptedZoomTables.delete();
                corruptedSavedClientParameters.delete();
                corruptedCachedContents.delete();
                // apply writes in the background; if the process dies before it lands, the next
                // start simply deletes again.
                prefs.edit().putBoolean("fixed", true).apply();
            }
        }
        catch (Exception ex) {
            Log.e(MdApplication.class.getName(), "Exception during map SDK fix", ex);
        }
        // Published before the fields are filled, so getInstance works from here on while the
        // per-field Companion getters still throw until their field is set.
        MdApplication.Companion.setInstance(this);
        final String genericApiErrorMessage = this.getString(R.string.error_generic_api);
        Intrinsics.checkNotNullExpressionValue(genericApiErrorMessage, "getString(R.string.error_generic_api)");
        this.genericApiErrorMessage = genericApiErrorMessage;
        final String genericNetworkErrorMessage = this.getString(R.string.error_no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(genericNetworkErrorMessage, "getString(R.string.error_no_internet_connection)");
        this.genericNetworkErrorMessage = genericNetworkErrorMessage;
        // Order matters: initManagers reads fields that initPreferences assigns, and the bootstrap
        // is created only after every module has been initialized.
        this.initPreferences();
        this.initManagers();
        this.setEventBusRegistry(new MdAppBootstrap(this));
    }

    /**
     * These static accessors return the raw field, which may be null; the Companion getters wrap
     * them with the null checks.
     */
    public static final AuthTokenStore getAuthenticationTokenPreferences(final MdApplication application) {
        return application.authenticationTokenPreferences;
    }

    public static final DriverPreferences getDriverPreferences(final MdApplication application) {
        return application.driverPreferences;
    }

    public static final SavedDriverPrefs getDriverSavedMobileNumberPreferences(final MdApplication application) {
        return application.driverSavedMobileNumberPreferences;
    }

    public static final AppConfig getEnvironmentPreferences(final MdApplication application) {
        return application.environmentPreferences;
    }

    public static final String getGenericApiErrorMessage(final MdApplication application) {
        return application.genericApiErrorMessage;
    }

    public static final String getGenericNetworkErrorMessage(final MdApplication application) {
        return application.genericNetworkErrorMessage;
    }

    /**
     * Throws if called before onCreate has reached its last step.
     */
    public final MdAppBootstrap getEventBusRegistry() {
        MdAppBootstrap eventBusRegistry = this.eventBusRegistry;
        if (eventBusRegistry != null) {
            return eventBusRegistry;
        }
        Intrinsics.throwUninitializedPropertyAccessException("eventBusRegistry");
        return null;
    }
    public final void setEventBusRegistry(final MdAppBootstrap mdEventBusRegistry) {
        // Rejects null, so once set the registry can only be replaced by another instance.
        Intrinsics.checkNotNullParameter(mdEventBusRegistry, "<set-?>");
        this.eventBusRegistry = mdEventBusRegistry;
    }

    /**
     * The driver preferences the app shares (for code built before the app hands them on).
     */
    public static DriverPreferences appScope() {
        // Goes through Companion, so it throws before onCreate has set the instance and the driver
        // preferences.
        return Companion.getDriverPreferences();
    }

    /**
     * The running application, which holds the composition root (getEventBusRegistry).
     */
    public static MdApplication appComponent() {
        return Companion.getInstance();
    }

    /**
     * Written only through Companion.setInstance, in onCreate.
     */
    public static MdApplication instance;
    public static final MdApplication.Companion Companion = new Companion(null);

    //////////////
    // COMPANION //
    //////////////

    public static final class Companion {
        /**
         * Two checks apply in turn: before setInstance, getInstance throws for "instance"; after
         * it but before initPreferences, the field is null and this throws for
         * "driverPreferences".
         */
        public final DriverPreferences getDriverPreferences() {
            DriverPreferences driverPreferences = MdApplication.getDriverPreferences(getInstance());
            if (driverPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("driverPreferences");
                driverPreferences = null;
            }
            return driverPreferences;
        }

        public final SavedDriverPrefs getDriverSavedMobileNumberPreferences() {
            SavedDriverPrefs savedDriverPrefs = MdApplication.getDriverSavedMobileNumberPreferences(getInstance());
            if (savedDriverPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("driverSavedMobileNumberPreferences");
                savedDriverPrefs = null;
            }
            return savedDriverPrefs;
        }

        public final AppConfig getEnvironmentPreferences() {
            AppConfig appConfig = MdApplication.getEnvironmentPreferences(getInstance());
            if (appConfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException("environmentPreferences");
                appConfig = null;
            }
            return appConfig;
        }

        public final AuthTokenStore getAuthenticationTokenPreferences() {
            AuthTokenStore authTokenStore = MdApplication.getAuthenticationTokenPreferences(getInstance());
            if (authTokenStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("authenticationTokenPreferences");
                authTokenStore = null;
            }
            return authTokenStore;
        }

        public final MdApplication getInstance() {
            MdApplication application = MdApplication.instance;
            if (application != null) {
                return application;
            }
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            return null;
        }

        public final void setInstance(MdApplication application) {
            Intrinsics.checkNotNullParameter(application, "<set-?>");
            MdApplication.instance = application;
        }

        /**
         * Reads the string through Environment2, which onCreate initializes, and does not touch
         * the static instance.
         */
        public final String getCurrentLocale() {
            return Environment2.Companion.getString(R.string.current_locale);
        }

        public final String getGenericApiErrorMessage() {
            String message = MdApplication.getGenericApiErrorMessage(this.getInstance());
            if (message == null) {
                Intrinsics.throwUninitializedPropertyAccessException("genericApiErrorMessage");
                message = null;
            }
            return message;
        }

        public final String getGenericNetworkErrorMessage() {
            String message = MdApplication.getGenericNetworkErrorMessage(this.getInstance());
            if (message == null) {
                Intrinsics.throwUninitializedPropertyAccessException("genericNetworkErrorMessage");
                message = null;
            }
            return message;
        }

        private Companion() {
        }

        /**
         * The static initializer of MdApplication calls this, passing null for the marker.
         */
        public /* synthetic */ Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
