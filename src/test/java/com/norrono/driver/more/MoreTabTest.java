package com.norrono.driver.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norrono.driver.AppDriver;
import com.norrono.driver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

import backend.BackendServer;

/** The More tab and the screens it leads to, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MoreTabTest {

    private BackendServer backend;
    private AppDriver app;

    @Before
    public void setUp() throws IOException {
        backend = BackendServer.start(0);
        app = AppDriver.launch();
    }

    @After
    public void tearDown() {
        if (app != null) app.close();
        if (backend != null) backend.stop();
    }

    private Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void moreTabListsTheDriversSettings() {
        app.signIn(backend, 101);
        app.tap(R.id.nav_more);
        List<String> texts = app.screenTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Anna Berger", "Version 1.0.0", "My profile",
                "No vehicle selected", "Contact support", "FAQ", "Send app log", "Legal")));
    }

    @Test
    public void contactSupportListsTheHelplinesByCountryAndDials() {
        app.signIn(backend, 101);
        app.tap(R.id.nav_more);
        app.tapText("Contact support");
        app.waitUntil("helplines", () -> app.screenTexts().contains("+49 30 5550 1900"));
        List<String> texts = app.screenTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Helplines", "Austria", "+43 1 5550 1900", "Germany",
                "+49 30 5550 1900", "United Kingdom", "+44 20 7946 0900")));
        assertTrue(texts.indexOf("Austria") < texts.indexOf("Germany"));

        app.tapText("+44 20 7946 0900");
        Intent dial = nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+44 20 7946 0900", dial.getData().toString());
    }
}
