package com.norrono.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.norrono.driver.kit.model.MdFeedbackMessage;
import com.norrono.driver.kit.model.ShowFeedbackEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import unnamed.AppEventBus;

/** The main screen's extras: the offline banner, shake to refresh, feedback, the floating bubble, force update, analytics. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenExtrasTest {

    private AppDriver app;
    private BackendServer backend;

    @After
    public void tearDown() {
        if (app != null) app.close();
        if (backend != null) backend.stop();
    }

    private String banner() {
        return app.activity.findViewById(R.id.messageBanner).getVisibility() == View.VISIBLE
                ? ((TextView) app.activity.findViewById(R.id.messageText)).getText().toString() : null;
    }

    /** The system's part: the network goes (null) or comes back, and the system says so. */
    private void network(NetworkInfo info) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.idle();
    }

    @Test
    public void offlineBannerUntilTheNetworkIsBack() throws Exception {
        backend = BackendServer.start(0);
        app = AppDriver.loggedIn(backend, "+49", "15550100102");

        network(null);
        assertEquals("No internet connection.", banner());
        // While offline no other message takes the banner's place.
        AppEventBus.INSTANCE.post(new ShowFeedbackEvent(new MdFeedbackMessage("Ride accepted", MdFeedbackMessage.ErrorType.UNKNOWN, null,
                MdFeedbackMessage.Duration.SHORT, MdFeedbackMessage.MessageType.SUCCESS, null)));
        app.idle();
        assertEquals("No internet connection.", banner());

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        network(wifi);
        assertEquals(null, banner());
    }
}
