/*
 * Logs a seeded driver in against an in-process BackendServer, then posts the logout warning
 * through AppEventBus and answers it twice. Cancel must keep the device token and log a CANCEL
 * LogoutDialogEvent; confirm must bring back the phone-number screen, end the backend session,
 * clear token, driver id and profile flag, and log OK.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.norrono.driver.AppDriver;
import com.norrono.driver.kit.model.EventLogger;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Logout through its confirmation dialog (as the settings post it): cancel keeps the session, confirm ends it. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private AppDriver app;
    private BackendServer backend;

    @After
    public void tearDown() {
        // Either field stays null when a test fails before setting it.
        if (app != null) app.close();
        if (backend != null) backend.stop();
    }

    private AlertDialog askToLogOut() {
        AppEventBus.INSTANCE.post(new WarningDialogEvent(app.activity, "Do you want to log out?", "Log out",
                "Log out", LogoutConfirmListener.INSTANCE, "Cancel", LogoutCancelListener.INSTANCE,
                null, null, false, false, false, 3968, null));
        // Lets the posted event be handled and the dialog shown before the shown dialogs are read.
        app.idle();
        // The latest AlertDialog: a driver with a ride awaiting its check call also has that bottom sheet open.
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog backwards; with no AlertDialog shown, the index reaches
        // -1 and get throws, failing the test here.
        for (int i = shown.size() - 1; ; i--) if (shown.get(i) instanceof AlertDialog) return (AlertDialog) shown.get(i);
    }

    @Test
    public void cancelKeepsTheSessionAndConfirmLogsOut() throws Exception {
        backend = BackendServer.start(0);
        app = AppDriver.loggedIn(backend, "+49", "15550100101");
        String token = new AuthTokenStore(app.activity).getAuthToken();
        // Baseline: the token the app stored is the one the backend holds for driver 101, so its
        // later removal means something.
        assertEquals(token, backend.state().tokenOf(101));

        AlertDialog dialog = askToLogOut();
        assertTrue(app.textsOf(dialog.getWindow().getDecorView()).containsAll(List.of("Log out", "Do you want to log out?", "Cancel")));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.idle();
        assertEquals(EventLogger.ParamValue.CANCEL, app.posted(LogoutDialogEvent.class).get(0).getAction());
        assertTrue(new AuthTokenStore(app.activity).isLoggedIn());

        askToLogOut().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls instead of idling once, since the backend answers the logout on its own threads;
        // both the login screen and the dropped session must be seen.
        app.waitUntil("the screen", () -> app.activity.findViewById(com.norrono.driver.R.id.phoneInput) != null
                && backend.state().tokenOf(101) == null);
        assertFalse(new AuthTokenStore(app.activity).isLoggedIn());
        assertEquals(-1, new DriverPreferences(app.activity).getDriverId());
        assertFalse(new DriverPreferences(app.activity).isProfileLoaded());
        assertEquals(EventLogger.ParamValue.OK, app.posted(LogoutDialogEvent.class).get(1).getAction());
    }
}
