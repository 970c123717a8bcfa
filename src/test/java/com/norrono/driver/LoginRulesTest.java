/*
 * Runs the login against a local BackendServer and checks how it handles each mistake. An empty
 * number stops at a field error before any code request, and an unknown number leaves a banner on
 * the number screen. A wrong code empties the code view and keeps the verification screen, and a
 * timed-out SMS retrieval shows a hint. The second test walks the resend countdown on the main
 * looper's fake clock, resends, and goes back to change the number. The helpers read which
 * fragment is visible and the banner's text.
 */
package com.norrono.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.norrono.driver.base.view.OtpView;
import com.norrono.driver.base.view.phonenumber.PhoneNumberView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;
import unnamed.AuthTokenStore;
import unnamed.OtpDoGenerateEvent;
import unnamed.PhoneNumberFragment;
import unnamed.PhoneVerificationFragment;

/** The login's mistakes get their messages; the code can be resent after the countdown; the number changed. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    private AppDriver app;
    private BackendServer backend;

    @After
    public void tearDown() {
        if (app != null) app.close();
        if (backend != null) backend.stop();
    }

    /**
     * A screen counts only when a fragment of that class is in the manager and visible; a hidden
     * fragment still held by the manager does not count.
     */
    private boolean shows(Class<?> screen) {
        return app.activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> screen.isInstance(f) && f.isVisible());
    }

    private String banner() {
        return ((TextView) app.activity.findViewById(R.id.messageText)).getText().toString();
    }

    /**
     * Fills prefix and number separately and presses continue; what follows is asynchronous, so
     * callers wait for the screen they expect.
     */
    private void enterNumber(String prefix, String number) {
        PhoneNumberView phone = app.activity.findViewById(R.id.phoneInput);
        phone.setPhonePrefix(prefix);
        phone.setPhoneNumber(number);
        app.tap(R.id.continueButton);
    }

    @Test
    public void mistakesShowTheirMessages() throws Exception {
        backend = BackendServer.start(0);
        app = AppDriver.launch(backend);
        app.waitUntil("the screen", () -> shows(PhoneNumberFragment.class));

        enterNumber("+49", "");
        PhoneNumberView phone = app.activity.findViewById(R.id.phoneInput);
        // Child 1 of the phone view is cast to the EditText that carries the error; String.valueOf
        // turns a missing error into "null", so the assertion fails with a readable message.
        assertEquals("Please enter your phone number.", String.valueOf(((EditText) phone.getChildAt(1)).getError()));
        // No code request was posted, so the empty number was refused on the phone itself.
        assertTrue(app.posted(OtpDoGenerateEvent.class).isEmpty());

        enterNumber("+49", "15550109999");
        // The refusal comes from the backend, so the banner is awaited rather than checked at
        // once.
        app.waitUntil("the screen", () -> banner().equals("No driver is registered with this phone number."));
        assertTrue(shows(PhoneNumberFragment.class));

        enterNumber("+49", "15550100102");
        app.waitUntil("the screen", () -> shows(PhoneVerificationFragment.class));
        // The backend keys its codes by the full number, prefix and number joined without a space.
        String code = backend.state().lastOtp("+4915550100102");
        // Always differs from the real code: if that is "1111", "2222" is typed, otherwise "1111".
        String wrong = code.equals("1111") ? "2222" : "1111";
        OtpView otp = app.activity.findViewById(R.id.otp_view);
        otp.setOTP(wrong);
        app.waitUntil("the screen", () -> banner().equals("The code is not correct. Please check it or ask for a new one."));
        // A rejected code is cleared from the view so the driver can type again.
        assertEquals("", otp.getOTP());
        assertTrue(shows(PhoneVerificationFragment.class));
        assertFalse(new AuthTokenStore(app.activity).isLoggedIn());

        // Play services gave up waiting for the SMS.
        app.activity.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.TIMEOUT)));
        app.waitUntil("the screen", () -> app.screenTexts().contains(
                "The SMS with your code did not arrive in time. Please type the code or request a new one."));
    }

    @Test
    public void resendsTheCodeAfterTheCountdownAndChangesTheNumber() throws Exception {
        backend = BackendServer.start(0);
        app = AppDriver.launch(backend);
        app.waitUntil("the screen", () -> shows(PhoneNumberFragment.class));
        enterNumber("+49", "15550100101");
        app.waitUntil("the screen", () -> shows(PhoneVerificationFragment.class));

        TextView resend = app.activity.findViewById(R.id.resend_otp);
        assertFalse(resend.isEnabled());
        // idleFor moves the looper's clock 20 s ahead and runs every task that falls due, so the
        // countdown advances without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        String countdown = ((TextView) app.activity.findViewById(R.id.resend_timer_text)).getText().toString();
        // 20 s gone with 39 or 40 s left means a countdown of about a minute; both values are
        // accepted because the tick that rewrites the text may fall on either side of the 20 s
        // mark.
        assertTrue(countdown, countdown.matches("You can ask for a new code in (39|40) s\\."));
        // 41 s more takes the clock to 61 s, past the end of that countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertTrue(resend.isEnabled());

        // The SMS count before the resend, so exactly one new message can be expected.
        int sent = backend.state().sms.size();
        app.tap(R.id.resend_otp);
        // One more SMS and the link disabled again show that the resend sent one code and started
        // a new countdown.
        app.waitUntil("the screen", () -> backend.state().sms.size() == sent + 1 && !resend.isEnabled());
        // Index 1 is the second code request; index 0 is the first send after continue, which is
        // not a resend.
        assertTrue(app.posted(OtpDoGenerateEvent.class).get(1).isResend());

        app.tap(R.id.change_number);
        app.waitUntil("the screen", () -> shows(PhoneNumberFragment.class) && !shows(PhoneVerificationFragment.class));
        // The number screen comes back holding the number typed before, without its prefix.
        assertEquals("15550100101", ((PhoneNumberView) app.activity.findViewById(R.id.phoneInput)).getPhoneNumber());
    }
}
