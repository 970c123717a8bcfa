/*
 * Runs the login three ways against a local BackendServer: typing the SMS code, letting an
 * SMS_RETRIEVED broadcast fill it, and opening the help from the login screen. After a login the
 * stored token must be the one the backend issued for that driver's id. The first test then closes
 * and relaunches the app on the same backend to see the stored session reused and the rides
 * loaded. ShadowFirebaseMessaging is installed for the class so a test can set the push token the
 * app reads.
 */
package com.norrono.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norrono.driver.base.view.OtpView;
import com.norrono.driver.base.view.phonenumber.PhoneNumberView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.BackendServer;
import fcm.ShadowFirebaseMessaging;
import unnamed.AuthTokenStore;
import unnamed.DriverPreferences;
import unnamed.PhoneNumberFragment;
import unnamed.PhoneVerificationFragment;

/**
 * Login: phone number, SMS code (typed, or read from the SMS), the session stored and the main
 * screen; the next start skips the login and shows the driver's rides; the login screen's help
 * opens the login-support helplines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class, instrumentedPackages = "com.google.firebase.messaging")
public class LoginTest {

    private AppDriver app;
    private BackendServer backend;

    @After
    public void tearDown() {
        if (app != null) app.close();
        if (backend != null) backend.stop();
    }

    /**
     * Counts a screen only when a fragment of that class is attached and visible, so a hidden
     * login fragment still held by the manager is not taken for the current screen.
     */
    private boolean shows(Class<?> screen) {
        return app.activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> screen.isInstance(f) && f.isVisible());
    }

    @Test
    public void logsInWithPhoneNumberAndSmsCode() throws Exception {
        backend = BackendServer.start(0);
        app = AppDriver.launch(backend);
        app.waitUntil("the screen", () -> shows(PhoneNumberFragment.class));
        assertTrue(app.screenTexts().contains("Log in"));

        PhoneNumberView phone = app.activity.findViewById(R.id.phoneInput);
        phone.setPhonePrefix("+49");
        phone.setPhoneNumber("15550100101");
        app.tap(R.id.continueButton);
        app.waitUntil("the screen", () -> shows(PhoneVerificationFragment.class));
        // The confirmation shows prefix and number joined without a space.
        assertTrue(app.screenTexts().contains("We sent a code by SMS to +4915550100101."));

        // The code is read from the backend's own state; null would mean no SMS was sent to this
        // number.
        String code = backend.state().lastOtp("+4915550100101");
        assertNotNull(code);
        ((OtpView) app.activity.findViewById(R.id.otp_view)).setOTP(code);
        // The login is over once neither login fragment is visible; neither screen's view is
        // named, since the screen that follows is checked below.
        app.waitUntil("the screen", () -> !shows(PhoneVerificationFragment.class) && !shows(PhoneNumberFragment.class));

        String token = new AuthTokenStore(app.activity).getAuthToken();
        // tokenOf(101) is the token the backend issued for driver 101, the driver this number logs
        // in.
        assertEquals(backend.state().tokenOf(101), token);
        assertTrue(new DriverPreferences(app.activity).isProfileLoaded());
        BottomNavigationView navigation = app.activity.findViewById(R.id.bottomNavigation);
        // After a login the main screen opens on the Rides tab.
        assertEquals(R.id.nav_rides, navigation.getSelectedItemId());

        // The next start finds the stored session and opens the Rides tab with the driver's rides
        // (the host's part: Play services holds this phone's push token).
        ShadowFirebaseMessaging.setToken("push-token-of-this-phone");
        // Closing and relaunching within one test keeps what the first launch stored, so the
        // second start finds the session.
        app.close();
        app = AppDriver.launch(backend);
        // The rides come from the backend, so their texts are awaited rather than checked at once.
        app.waitUntil("the driver's rides", () -> app.screenTexts().containsAll(List.of("My rides", "Alexanderplatz 1")));
        assertNotNull(app.activity.findViewById(R.id.timelineDriverStateToggle));
        assertFalse(shows(PhoneNumberFragment.class));
        // The same token as before shows the relaunch reused the stored session instead of logging
        // in again.
        assertEquals(token, new AuthTokenStore(app.activity).getAuthToken());
    }
    @Test
    public void fillsTheCodeFromTheSmsAndLogsIn() throws Exception {
        backend = BackendServer.start(0);
        app = AppDriver.launch(backend);
        app.waitUntil("the screen", () -> shows(PhoneNumberFragment.class));
        PhoneNumberView phone = app.activity.findViewById(R.id.phoneInput);
        phone.setPhonePrefix("+44");
        phone.setPhoneNumber("7700900104");
        app.tap(R.id.continueButton);
        app.waitUntil("the screen", () -> shows(PhoneVerificationFragment.class));

        // The host's part: Play services hands the SMS it retrieved to the app.
        String sms = backend.state().sms.get(backend.state().sms.size() - 1);
        // Only the text after the first ": " of the backend's SMS goes into the broadcast: for "X:
        // body" that is "body".
        Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms.substring(sms.indexOf(": ") + 2));
        app.activity.sendBroadcast(retrieved);
        // The app fills the code from the message itself; the verification screen going away is
        // the sign it was accepted.
        app.waitUntil("the screen", () -> !shows(PhoneVerificationFragment.class));

        // tokenOf(104) is the token the backend issued for driver 104, the one this number logs
        // in.
        assertEquals(backend.state().tokenOf(104), new AuthTokenStore(app.activity).getAuthToken());
    }
    @Test
    public void loginScreenOpensTheLoginSupportHelplines() throws Exception {
        backend = BackendServer.start(0);
        app = AppDriver.launch(backend);
        app.waitUntil("the login screen", () -> shows(PhoneNumberFragment.class));

        app.tapText("Help");
        // The help loads its list after the tap, so the first number is awaited before the whole
        // list is checked.
        app.waitUntil("helplines", () -> app.screenTexts().contains("+49 30 5550 1999"));
        List<String> texts = app.screenTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Germany", "+49 30 5550 1999", "United Kingdom", "+44 20 7946 0999")));
        // The login screen's list is limited: neither this other number nor a "Help centre" entry
        // may appear.
        assertFalse(texts.contains("+49 30 5550 1900") || texts.contains("Help centre"));

        app.tapText("+44 20 7946 0999");
        // Tapping a number starts a dial activity from the application context, which the shadow
        // records.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel: URI keeps the number's spaces just as the screen shows it.
        assertEquals("tel:+44 20 7946 0999", dial.getData().toString());
    }
}
