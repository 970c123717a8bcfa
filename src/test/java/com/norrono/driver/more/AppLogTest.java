/*
 * Runs the More tab's Send app log flow under Robolectric against a local BackendServer. Setup
 * signs in driver 101 and opens past rides, so the app makes API calls that it writes to its log.
 * sendAppLog taps through to the confirmation dialog and runs its positive action, and
 * lastFeedback reads the newest feedback message posted. One test grants contacts access with no
 * Google account; it checks the uploaded log and its key, then stops the server and expects the
 * failure message. The other test adds a Google account and expects a send intent with the log
 * file attached and no upload.
 */
package com.norrono.driver.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.net.Uri;

import com.norrono.driver.AppDriver;
import com.norrono.driver.R;
import com.norrono.driver.kit.model.ShowFeedbackEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.BackendServer;
import backend.BackendState;
import unnamed.DialogMessage;
import unnamed.DriverPreferences;

/** Sending the app log from the More tab: by e-mail where a Google account exists, else uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppLogTest {

    private BackendServer backend;
    private AppDriver app;

    @Before
    public void setUp() throws IOException {
        // Started before the app because signIn needs a running server to talk to.
        backend = BackendServer.start(0);
        app = AppDriver.launch();
        app.signIn(backend, 101);
        // A few API calls for the app's log: the past rides' months.
        app.tap(R.id.nav_past_rides);
        // The pattern matches both "1 ride" and "12 rides", so the wait ends once any month
        // summary shows, which means the past-summary call has been made and logged.
        app.waitUntil("the months", () -> app.screenTexts().stream().anyMatch(t -> t.matches("\\d+ rides?")));
    }

    @After
    public void tearDown() {
        // The null checks keep teardown from throwing when setup failed part way, or when a test
        // has already stopped the backend and cleared the field.
        if (app != null) app.close();
        if (backend != null) backend.stop();
    }

    /** The driver taps the More tab's log row and then Send. */
    private void sendAppLog() {
        app.tap(R.id.nav_more);
        app.tapText("Send app log");
        List<DialogMessage> asked = app.posted(DialogMessage.class);
        // Takes the newest dialog event, because earlier posts stay in the list.
        DialogMessage ask = asked.get(asked.size() - 1);
        assertEquals("Any issues using the app?", ask.getTitle());
        // Runs the dialog's positive action as tapping its confirm button would, then idles so the
        // work it posts runs before the caller checks anything.
        ask.getOnPositive().invoke();
        app.idle();
    }

    private String lastFeedback() {
        List<ShowFeedbackEvent> feedback = app.posted(ShowFeedbackEvent.class);
        // Returns null instead of throwing when nothing has been posted yet, so waitUntil
        // conditions can poll it before the first message arrives.
        return feedback.isEmpty() ? null : feedback.get(feedback.size() - 1).getFeedbackMessage().getMessage();
    }

    @Test
    public void withoutAnAccountTheLogIsUploaded() {
        sendAppLog();
        // The host: the driver allows reading the accounts; there is no Google account.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(app.activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Robolectric does not deliver this callback by itself, so the grant is made and then
        // handed to the activity; 0 is PERMISSION_GRANTED.
        app.activity.onRequestPermissionsResult(1006, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{0});
        app.waitUntil("the upload", () -> "The app log was sent. Thank you!".equals(lastFeedback()));

        // findFirst().get() throws when no upload with purpose applog reached the server, which
        // fails the test.
        BackendState.Upload upload = backend.state().uploads.values().stream().filter(u -> "applog".equals(u.purpose)).findFirst().get();
        // The log the app wrote: its API calls so far.
        String log = new String(upload.bytes, StandardCharsets.UTF_8);
        // The log must hold the successful past-summary call made during setup, with this server's
        // base URL as the prefix.
        assertTrue(log, log.contains("I/API call \u2139\uFE0F: httpCode->200\nurl->" + backend.baseUrl() + "v1/mydriver-reservation/reservations/past-summary"));
        // The upload is named after this device.
        String deviceId = new DriverPreferences(app.activity).getDeviceId();
        // The expected prefix replaces each character other than letters, digits, dot, underscore
        // and hyphen with an underscore, so a device id "ab:12" must appear as "applog_ab_12_".
        assertTrue(upload.key, upload.key.startsWith("applog_" + deviceId.replaceAll("[^A-Za-z0-9._-]", "_") + "_"));

        // Without the server the upload fails with the generic message.
        backend.stop();
        // Cleared so that tearDown does not stop the server a second time.
        backend = null;
        sendAppLog();
        app.waitUntil("the failure", () -> "Something went wrong. Please try again.".equals(lastFeedback()));
    }

    @Test
    public void withAGoogleAccountTheLogGoesByEmail() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The account type com.google is what makes this a Google account; the contacts permission
        // is granted first so the app can read it.
        shadowOf(AccountManager.get(app.activity)).addAccount(new Account("anna.berger@gmail.example", "com.google"));
        sendAppLog();
        // With the account present, sending starts a mail activity instead of uploading; this
        // takes the intent that was started.
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Driver app log", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri attachment = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        // The log goes out as a content URI from the app's file provider, not as a raw file path.
        assertEquals("content://com.norrono.driver.fileprovider/files/logs/driver.log", attachment.toString());
        // The e-mail path must not also upload the log.
        assertTrue(backend.state().uploads.values().stream().noneMatch(u -> "applog".equals(u.purpose)));
    }
}
