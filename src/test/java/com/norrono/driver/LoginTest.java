package com.norrono.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norrono.driver.base.view.OtpView;
import com.norrono.driver.base.view.phonenumber.PhoneNumberView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.AuthTokenStore;
import unnamed.DriverPreferences;
import unnamed.FcmTokenRequestEvent;
import unnamed.PhoneNumberFragment;
import unnamed.PhoneVerificationFragment;

/** Login: phone number, SMS code, the session stored and the main screen; the next start skips the login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private AppDriver app;
    private BackendServer backend;

    @After
    public void tearDown() {
        if (app != null) app.close();
        if (backend != null) backend.stop();
    }

    private boolean shows(Class<?> screen) {
        return app.activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> screen.isInstance(f) && f.isVisible());
    }

    @Test
    public void logsInWithPhoneNumberAndSmsCode() throws Exception {
        backend = BackendServer.start(0);
        app = AppDriver.launch(backend);
        app.waitUntil(() -> shows(PhoneNumberFragment.class));
        assertTrue(app.screenTexts().contains("Log in"));

        PhoneNumberView phone = app.activity.findViewById(R.id.phoneInput);
        phone.setPhonePrefix("+49");
        phone.setPhoneNumber("15550100101");
        app.tap(R.id.continueButton);
        app.waitUntil(() -> shows(PhoneVerificationFragment.class));
        assertTrue(app.screenTexts().contains("We sent a code by SMS to +4915550100101."));

        String code = backend.state().lastOtp("+4915550100101");
        assertNotNull(code);
        ((OtpView) app.activity.findViewById(R.id.otp_view)).setOTP(code);
        app.waitUntil(() -> !shows(PhoneVerificationFragment.class) && !shows(PhoneNumberFragment.class));

        String token = new AuthTokenStore(app.activity).getAuthToken();
        assertEquals(backend.state().tokenOf(101), token);
        assertTrue(new DriverPreferences(app.activity).isProfileLoaded());
        BottomNavigationView navigation = app.activity.findViewById(R.id.bottomNavigation);
        assertEquals(R.id.nav_rides, navigation.getSelectedItemId());

        // The next start finds the stored session and stays on the main screen.
        app.close();
        app = AppDriver.launch(backend);
        app.waitUntil(() -> !app.posted(FcmTokenRequestEvent.class).isEmpty());
        assertFalse(shows(PhoneNumberFragment.class));
        assertEquals(token, new AuthTokenStore(app.activity).getAuthToken());
    }
}
