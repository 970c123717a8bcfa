package com.norrono.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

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
        backend.state().sessions.clear();

        AppEventBus.INSTANCE.post(new DriverDetailsRequest(false));
        app.waitUntil("the screen", () -> !app.posted(ForceLogoutEvent.class).isEmpty()
                && app.activity.findViewById(R.id.phoneInput) != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shown = Shadows.shadowOf(dialog);
        assertEquals("Logged out", shown.getTitle().toString());
        assertEquals("Your session has expired. Please log in again.", shown.getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        assertFalse(dialog.isShowing());
        assertFalse(new AuthTokenStore(app.activity).isLoggedIn());
    }
}
