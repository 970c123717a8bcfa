/*
 * Checks that a request the server answers as unauthorized logs the driver out. The app starts
 * logged in against a local BackendServer, then the backend drops every session while the app
 * still holds its token, and a driver-details request is posted on the bus. The test waits for a
 * ForceLogoutEvent and the phone-number input. It then confirms the dialog's texts, closes it with
 * OK, and checks that no session is stored.
 */
package com.norrono.driver;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;
import unnamed.AppEventBus;
import unnamed.AuthTokenStore;
import unnamed.DriverDetailsRequest;
import unnamed.ForceLogoutEvent;

/** A request the server refuses as unauthorized (the session ended there) logs the driver out with a dialog. */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    private AppDriver app;
    private BackendServer backend;

    @After
    public void tearDown() {
        if (app != null) app.close();
        if (backend != null) backend.stop();
    }

    @Test
    public void unauthorizedAnswerLogsOutToOnboarding() throws Exception {
        backend = BackendServer.start(0);
        app = AppDriver.loggedIn(backend, "+49", "15550100102");
        // Only the server's side forgets the session, so the app's next authenticated request gets
        // refused while the app still thinks it is logged in.
        backend.state().sessions.clear();

        AppEventBus.INSTANCE.post(new DriverDetailsRequest(false));
        // Both conditions are awaited together: the event alone does not prove the login screen is
        // back, and the input alone does not prove the logout came from the event.
        app.waitUntil("the screen", () -> !app.posted(ForceLogoutEvent.class).isEmpty()
                && app.activity.findViewById(R.id.phoneInput) != null);

        // The cast takes the most recently created dialog to be the logout alert; another dialog
        // opened later would break it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(app.textsOf(dialog.getWindow().getDecorView()).containsAll(
                List.of("Logged out", "Your session has expired. Please log in again.", "OK")));
        // The positive button is the "OK" the text check above just found; idle lets the dismissal
        // run before the dialog is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        assertFalse(dialog.isShowing());
        // Read through a new AuthTokenStore on the activity, so the check goes to the stored state
        // rather than any object the app holds.
        assertFalse(new AuthTokenStore(app.activity).isLoggedIn());
    }
}
