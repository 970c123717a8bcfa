package com.norrono.driver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norrono.driver.base.view.OtpView;
import com.norrono.driver.base.view.phonenumber.PhoneNumberView;
import com.norrono.driver.kit.model.MdAppEnvironment;
import com.norrono.driver.kit.model.MdDriver;
import com.norrono.driver.kit.persistence.database.MdAppDatabase;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import com.draledor.common.restservice.googleapi.GoogleApiEndpoint;

import backend.BackendServer;
import backend.BackendState;
import unnamed.AppEventBus;
import unnamed.AuthTokenEvent;
import unnamed.BaseUrlEvent;
import unnamed.DeepLinkIntent;
import unnamed.EnvironmentChangedEvent;
import unnamed.GoogleApiServiceConfig;
import unnamed.TokenRequestEvent;

/**
 * Starts the app as a phone does (MdApplication from the manifest, then MainActivity, the
 * launcher) and drives it: taps, the texts on screen, the events posted on the app bus.
 * Tests call {@link #close()} when done, so the next test starts from a fresh bus and database.
 */
public final class AppDriver {

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    private final List<Object> posted = new CopyOnWriteArrayList<>();

    private AppDriver() {
        // The host's part: a phone creates the providers of the manifest before the app runs;
        // Robolectric doesn't, so Firebase's init provider is set up here.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.norrono.driver.firebaseinitprovider");
        }
        // Each test has its own app directory, but FileProvider keeps the roots it read in a static
        // cache: forget the previous test's.
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        AppEventBus.INSTANCE.register(this);
        boolean signedOut = !MdApplication.appComponent().getEventBusRegistry().getAuthTokenStore().isLoggedIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The start announces the environment from a background thread (a switch a test makes
        // before then would be undone by it) and, signed out, opens the login once the push token's
        // answer is in (a screen a test shows before then would be covered by it).
        waitUntil("the app started", () -> !posted(EnvironmentChangedEvent.class).isEmpty()
                && (!signedOut || !posted(DeepLinkIntent.class).isEmpty()));
    }

    public static AppDriver launch() {
        return new AppDriver();
    }

    /**
     * Starts the app talking to the stub backend: its own BaseUrlEvent points the MOCK environment
     * at the backend's URL and switches the app to it.
     */
    public static AppDriver launch(BackendServer backend) {
        AppDriver app = new AppDriver();
        AppEventBus.INSTANCE.post(new BaseUrlEvent(backend.baseUrl()));
        app.idle();
        return app;
    }

    /**
     * Starts the app against the stub backend and logs in as a phone user does: the number on the
     * login screen, then the code the backend sent by "SMS". Ends on the main screen.
     */
    public static AppDriver loggedIn(BackendServer backend, String countryCode, String mobile) {
        AppDriver app = launch(backend);
        app.logIn(countryCode, mobile, () -> backend.state().lastOtp(countryCode + mobile));
        return app;
    }

    /** Logs in on the login screen: the number, then the code the server sent. Ends on the main screen. */
    public void logIn(String countryCode, String mobile, Supplier<String> code) {
        waitUntil("the login screen", () -> activity.findViewById(R.id.phoneInput) != null);
        PhoneNumberView phone = activity.findViewById(R.id.phoneInput);
        phone.setPhonePrefix(countryCode);
        phone.setPhoneNumber(mobile);
        tap(R.id.continueButton);
        waitUntil("the code entry", () -> activity.findViewById(R.id.otp_view) != null);
        ((OtpView) activity.findViewById(R.id.otp_view)).setOTP(code.get());
        waitUntil("the login", () -> activity.findViewById(R.id.otp_view) == null && !posted(TokenRequestEvent.class).isEmpty());
    }

    /** Records every event posted on the app bus. */
    @Subscribe
    public void onEvent(Object event) {
        posted.add(event);
    }

    public <T> List<T> posted(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object event : posted) {
            if (type.isInstance(event)) found.add(type.cast(event));
        }
        return found;
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Points the app's Directions API client at the stub backend (the Directions server's part). */
    public void directionsFrom(BackendServer backend) {
        MdApplication.appComponent().getEventBusRegistry().getGoogleApiManager().getService()
                .initService(GoogleApiEndpoint.class, new GoogleApiServiceConfig(activity, backend.baseUrl()));
    }

    /**
     * Signs the driver in against the stub backend as a finished login leaves the app: the app
     * points at the backend, holds a session token the backend knows, and has stored the driver's
     * details.
     */
    public void signIn(BackendServer backend, int driverId) {
        BackendState.Driver d = backend.state().driver(driverId);
        String token = "session-" + driverId;
        synchronized (backend.state()) {
            backend.state().sessions.put(token, driverId);
        }
        AppEventBus.INSTANCE.post(new BaseUrlEvent(backend.baseUrl()));
        MdApplication.appComponent().getEventBusRegistry().getAppConfig().saveEnvironment(MdAppEnvironment.MOCK);
        MdApplication.appComponent().getEventBusRegistry().getAuthTokenStore().saveAuthToken(token);
        AppEventBus.INSTANCE.post(new AuthTokenEvent(token));
        JsonObject json = new JsonObject();
        json.addProperty("user_id", d.userId);
        json.addProperty("driver_id", d.driverId);
        json.addProperty("md_character_driver_id", d.mdCharacterDriverId);
        json.addProperty("tsp_id", d.tspId);
        json.addProperty("first_name", d.firstName);
        json.addProperty("last_name", d.lastName);
        json.addProperty("country_code", d.countryCode);
        json.addProperty("mobile", d.mobile);
        json.addProperty("email", d.email);
        json.add("roles", new Gson().toJsonTree(d.roles));
        MdApplication.appComponent().getEventBusRegistry().getDriverPreferences().setDriverDetails(new Gson().fromJson(json, MdDriver.class));
        waitForSession(token);
    }

    /**
     * Leaves the app signed in as a finished login does, on whatever environment it talks to: the
     * session token (stored and handed to the API clients) and the driver's details.
     */
    public void signIn(String token, MdDriver driver) {
        MdApplication.appComponent().getEventBusRegistry().getAuthTokenStore().saveAuthToken(token);
        AppEventBus.INSTANCE.post(new AuthTokenEvent(token));
        MdApplication.appComponent().getEventBusRegistry().getDriverPreferences().setDriverDetails(driver);
        waitForSession(token);
    }

    /** The API clients take the token up on a background thread: requests before then go without it. */
    private void waitForSession(String token) {
        waitUntil("the session in use", () -> token.equals(MdApplication.appComponent().getEventBusRegistry().getServiceConfig().getAuthToken()));
    }

    /** Lets the main thread and the app's requests run until the condition holds (10 s at most). */
    public void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the view with this id (a tab, a button) and lets the main thread run. */
    public void tap(int id) {
        View view = activity.findViewById(id);
        if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        idle();
    }

    /**
     * Taps the text the screen shows (a list row, a link): the clickable view that holds it, in
     * the topmost layer that shows it, and lets the main thread run.
     */
    public void tapText(String text) {
        List<View> found = new ArrayList<>();
        findText(activity.getWindow().getDecorView(), text, found);
        if (found.isEmpty()) throw new AssertionError("no text \"" + text + "\" on " + screenTexts());
        View view = found.get(found.size() - 1);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    private static void findText(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) findText(group.getChildAt(i), text, found);
        }
    }

    /** The texts the screen shows, in layout order (visible views only). */
    public List<String> screenTexts() {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts shown inside this view, in layout order (visible views only). */
    public List<String> textsOf(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    public void close() {
        controller.pause().stop().destroy();
        idle();
        MdApplication.appComponent().getEventBusRegistry().unregisterAllSubscribers();
        AppEventBus.INSTANCE.unregister(this);
        AppEventBus.INSTANCE.removeAllSticky();
        MdAppDatabase.Companion.clearInstance();
    }
}
