/*
 * Exercises the More tab and the screens reached from it under Robolectric: profile, areas and
 * policies, the referral QR code, the name board, support helplines before and after login, the
 * vehicle row, the safety notice and the logout prompt. Each test starts a fresh BackendServer and
 * app, and most sign in a seeded driver by number. They then tap through views and read back
 * screen texts, posted bus events and started intents. remoteConfig sets Firebase Remote Config
 * defaults before sign-in, and nextStartedActivity takes the app's next launched intent from
 * Robolectric. Some tests post bus events directly to open screens that other features would open.
 */
package com.norrono.driver.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norrono.driver.AppDriver;
import com.norrono.driver.R;
import com.google.gson.Gson;
import com.norrono.driver.kit.model.MdDriverState;
import com.norrono.driver.kit.model.ShowFeedbackEvent;
import com.norrono.driver.kit.model.response.MdAssignVehicleResponseModel;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import unnamed.AppEventBus;
import unnamed.BaseUrlEvent;
import unnamed.HideProgressOverlayEvent;
import unnamed.DriverAreaEvent;
import unnamed.DriverPreferences;
import unnamed.DriverStateChangeEvent;
import unnamed.EventTypes;
import unnamed.InformationConfirmedEvent;
import unnamed.NameBoardEvent;
import unnamed.NameBoardFragment;
import unnamed.QrCodeSaveEvent;
import unnamed.SafetyPopupShowEvent;
import unnamed.WarningDialogEvent;

/** The More tab and the screens it leads to, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MoreTabTest {

    private BackendServer backend;
    private AppDriver app;

    @Before
    public void setUp() throws IOException {
        // Started before the app so the tests that sign in have a server to reach.
        backend = BackendServer.start(0);
        app = AppDriver.launch();
    }

    @After
    public void tearDown() {
        // Null checks cover a failed setup and tests that stop the backend and clear the field
        // themselves.
        if (app != null) app.close();
        if (backend != null) backend.stop();
    }

    /** The host's part: the values Firebase Remote Config serves this app. */
    private void remoteConfig(Map<String, Object> values) {
        // setDefaultsAsync completes through a Task, so the wait makes sure the values are in
        // place before the app reads them; tests call this before signIn.
        Task<Void> set = FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        app.waitUntil("remote config", set::isComplete);
    }

    private Intent nextStartedActivity() {
        // Each call takes one intent from Robolectric's queue of started activities, so
        // consecutive calls return successive launches in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void moreTabListsTheDriversSettings() {
        app.signIn(backend, 101);
        app.tap(R.id.nav_more);
        List<String> texts = app.screenTexts();
        // containsAll ignores order and extra texts; the full list is the failure message.
        assertTrue(texts.toString(), texts.containsAll(List.of("Anna Berger", "Version 1.0.0", "My profile",
                "No vehicle selected", "Contact support", "FAQ", "Send app log", "Legal")));
    }

    @Test
    public void legalOpensTheLegalPage() {
        app.signIn(backend, 101);
        app.tap(R.id.nav_more);
        app.tapText("Legal");
        Intent legal = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, legal.getAction());
        // Legal opens a browser view of the legal page's URL, not an in-app screen.
        assertEquals("https://drivers.example/legal", legal.getDataString());
    }

    @Test
    public void profileShowsTheDriverAndLeadsToAreasAndPolicies() {
        // Both flags are set before sign-in so the profile reads them when it is built.
        remoteConfig(Map.of("is_favourite_driver_enabled", true, "show_edit_profile", true));
        app.signIn(backend, 101);
        app.tap(R.id.nav_more);
        app.tapText("My profile");
        // Waiting for the e-mail text makes sure the driver details request has answered before
        // any texts are read.
        app.waitUntil("driver details", () -> app.screenTexts().contains("anna.berger@drivers.example"));
        // The rating line is the average of the seeded ratings: 21 stars over 5 rides gives 4.2.
        List<String> texts = app.screenTexts();
        // The seed's five rated rides of driver 101 (21 stars) and its two preferring customers.
        assertTrue(texts.toString(), texts.containsAll(List.of("Edit", "AB", "4.2 ★ from 5 ratings", "15550100101",
                "MOCK", "Preferred customers", "Preferred by 2 customers")));

        app.tapText("My areas");
        // Potsdam is the last of the expected areas, so its presence means the list has loaded.
        app.waitUntil("areas", () -> app.screenTexts().contains("Potsdam"));
        assertTrue(app.screenTexts().containsAll(List.of("Berlin", "BER Airport", "Potsdam")));

        app.tapText("Data policy");
        Intent policy = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://drivers.example/data-policy", policy.getDataString());
        app.tapText("Analytics policy");
        assertEquals("https://drivers.example/analytics-policy", nextStartedActivity().getDataString());

        // Logout asks first (the login issue's chain takes the answer).
        app.tapText("Log out");
        // get(0) is the logout prompt because nothing earlier in this test posts a
        // WarningDialogEvent.
        WarningDialogEvent ask = app.posted(WarningDialogEvent.class).get(0);
        assertEquals("Log out", ask.getTitle());
        assertEquals("Do you want to log out?", ask.getMessage());
    }

    @Test
    public void referralQrShowsTheCodeSharesAndPrints() throws Exception {
        remoteConfig(Map.of("is_favourite_driver_enabled", true, "referral_base_url", "https://rides.example/fav/"));
        // Driver 104's referral code is the number checked on screen and in the QR code.
        app.signIn(backend, 104);
        app.tap(R.id.nav_more);
        app.tap(R.id.favouriteButton);
        assertTrue(app.screenTexts().contains("7700900104"));
        ImageView qr = app.activity.findViewById(R.id.qrCodeImage);
        // The QR image is read as a BitmapDrawable; the cast fails the test if the view holds
        // anything else.
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The pixels are copied out as ARGB ints and handed to ZXing, which binarizes them and
        // decodes the code; the text must be the base URL from remote config with the code
        // appended.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals("https://rides.example/fav/7700900104", new QRCodeReader().decode(image).getText());

        app.tapText("Share link");
        // Sharing goes through a system chooser; the share intent itself is nested in the
        // chooser's EXTRA_INTENT.
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Dev Patel is your driver. Add them as your favourite: https://rides.example/fav/7700900104",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // The print job goes to the platform's print service (the host has none to look at).
        app.tapText("Print");
        // Print is checked only by the single save event it posts.
        assertEquals(1, app.posted(QrCodeSaveEvent.class).size());

        app.tap(R.id.refreshButton);
        // After refresh the old code must no longer be on screen.
        assertFalse(app.screenTexts().contains("7700900104"));
    }

    @Test
    public void nameBoardShowsTheCustomersNameInLandscape() {
        // What the ride's customer card posts for its name board button (RideEventPublisher).
        AppEventBus.INSTANCE.post(new NameBoardEvent("Eva O'Lang"));
        // Idling lets the bus deliver the event and the fragment transaction commit before the
        // fragment is looked up.
        app.idle();
        // The fragment is added under its class name as tag, which is how it is found here.
        NameBoardFragment board = (NameBoardFragment) app.activity.getSupportFragmentManager()
                .findFragmentByTag(NameBoardFragment.class.getName());
        // Opening the board switches the activity to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.activity.getRequestedOrientation());
        WebView page = board.requireView().findViewById(R.id.nameBoardWebView);
        ShadowWebView web = shadowOf(page);
        assertEquals("file:///android_asset/name-board.html", web.getLastLoadedUrl());
        // The host's part: the page has loaded.
        web.getWebViewClient().onPageFinished(page, web.getLastLoadedUrl());
        // After the page loads, the name is passed to a JavaScript function in upper case, with an
        // apostrophe escaped by a backslash so it fits inside the single-quoted argument: X'Y
        // becomes X\'Y.
        assertEquals("javascript:addNameBoard('EVA O\\'LANG')", web.getLastLoadedUrl());

        // (Print needs a WebView print adapter, which the host's WebView lacks.) Back restores portrait.
        assertTrue(app.textsOf(board.requireView()).contains("Print"));
        // navigateBack must both restore portrait and remove the fragment, which is checked next.
        board.navigateBack();
        app.idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.activity.getRequestedOrientation());
        assertNull(app.activity.getSupportFragmentManager().findFragmentByTag(NameBoardFragment.class.getName()));
    }

    @Test
    public void contactSupportBeforeLoginListsLoginSupportAndReportsAFailure() {
        // Without sign-in, posting the base URL points the app at this server so the login
        // screen's help can load helplines.
        AppEventBus.INSTANCE.post(new BaseUrlEvent(backend.baseUrl()));
        app.waitUntil("login screen", () -> app.activity.findViewById(R.id.onboardingHeaderHelp) != null);
        app.tap(R.id.onboardingHeaderHelp);
        // Before login only the login-support numbers appear: the German and UK ones checked here,
        // not the German post-login number and not the help centre entry.
        app.waitUntil("helplines", () -> app.screenTexts().contains("+49 30 5550 1999"));
        List<String> texts = app.screenTexts();
        assertTrue(texts.contains("+44 20 7946 0999"));
        assertFalse(texts.contains("+49 30 5550 1900"));
        assertFalse(texts.contains("Help centre"));

        // No server: the loading ends with the network message.
        backend.stop();
        backend = null;
        // posted returns a list that can be cleared; clearing it makes get(0) below the message
        // from this second load only.
        app.posted(ShowFeedbackEvent.class).clear();
        app.tap(R.id.onboardingHeaderHelp);
        // The help load is repeated with the server gone, so it has to fail.
        app.waitUntil("the failure", () -> !app.posted(ShowFeedbackEvent.class).isEmpty());
        assertEquals("No internet connection.", app.posted(ShowFeedbackEvent.class).get(0).getFeedbackMessage().getMessage());
        // A failed load must also hide the progress overlay, not only report the error.
        app.waitUntil("loading hidden", () -> !app.posted(HideProgressOverlayEvent.class).isEmpty());
    }

    @Test
    public void vehicleRowAndRatingFollowTheDriver() {
        // Driver 102 has fewer than three ratings and no vehicle, which the two checks below rely
        // on.
        app.signIn(backend, 102);
        app.tap(R.id.nav_more);
        // Fewer than three ratings: no rating line; no vehicle: the row leads to vehicle selection.
        assertFalse(app.screenTexts().toString(), app.screenTexts().stream().anyMatch(t -> t.contains("★")));
        app.tapText("No vehicle selected");
        List<DriverAreaEvent> areas = app.posted(DriverAreaEvent.class);
        // The newest area event decides where the row led.
        assertEquals(EventTypes.VEHICLE_SELECTION, areas.get(areas.size() - 1).getType());
        // Pops the vehicle selection screen so the More tab is shown again for the second part.
        app.activity.getSupportFragmentManager().popBackStackImmediate();

        // On duty in a vehicle: the row explains why the vehicle can't change now.
        DriverPreferences driver = new DriverPreferences(app.activity);
        // Writes an assigned vehicle straight into preferences, parsed by Gson from JSON with the
        // response model's field names.
        driver.setAssignedVehicle(new Gson().fromJson("{\"vehicle_id\": 203, \"license_number\": \"B-NW 1203\"}", MdAssignVehicleResponseModel.class));
        driver.setDriverState(MdDriverState.AVAILABLE);
        // Switching away and back rebuilds the More tab from the updated preferences, so the row
        // shows the plate.
        app.tap(R.id.nav_rides);
        app.tap(R.id.nav_more);
        app.tapText("B-NW 1203");
        // The on-duty warning is the first WarningDialogEvent this test posts, so get(0) finds it.
        WarningDialogEvent onDuty = app.posted(WarningDialogEvent.class).get(0);
        assertEquals("You are on duty", onDuty.getTitle());
        assertEquals("Go off duty before you change your vehicle.", onDuty.getMessage());
    }

    @Test
    public void vehicleRowChangesRightAfterAssigningAndLeaving() {
        app.signIn(backend, 101);
        app.tap(R.id.nav_more);
        app.tapText("No vehicle selected");
        // The vehicle list comes from the server, so the test waits for the plate before tapping
        // it.
        app.waitUntil("vehicles", () -> app.screenTexts().contains("B-NW 1205"));
        app.tapText("B-NW 1205");
        app.tapText("Select vehicle");
        // The row counts as updated only once the plate shows and the selection screen with its
        // Select vehicle button has gone.
        app.waitUntil("vehicle row", () -> app.screenTexts().contains("B-NW 1205") && !app.screenTexts().contains("Select vehicle"));
        assertFalse(app.screenTexts().contains("No vehicle selected"));

        // Off duty (the duty switch asks for OFFLINE), the driver leaves the vehicle.
        DriverPreferences driver = new DriverPreferences(app.activity);
        // After the vehicle is assigned the driver state becomes AVAILABLE; the test waits for
        // that before switching off duty.
        app.waitUntil("on duty", () -> driver.getDriverState() == MdDriverState.AVAILABLE);
        // Posting OFFLINE does what the duty switch does; leaving the vehicle comes after this.
        AppEventBus.INSTANCE.post(new DriverStateChangeEvent(MdDriverState.OFFLINE));
        app.waitUntil("off duty", () -> driver.getDriverState() == MdDriverState.OFFLINE);
        app.tapText("B-NW 1205");
        app.tapText("Leave vehicle");
        // The row returns to its empty text without leaving the More tab.
        app.waitUntil("no vehicle row", () -> app.screenTexts().contains("No vehicle selected"));
        assertFalse(app.screenTexts().contains("B-NW 1205"));
    }

    @Test
    public void informationNoticeIsConfirmedForTheDayAndLeadsToVehicleSelection() {
        app.signIn(backend, 101);
        // What SafetyPopupHandler posts when the notice is due.
        AppEventBus.INSTANCE.post(new SafetyPopupShowEvent());
        app.idle();
        // The posted event shows the notice right away.
        assertTrue(app.screenTexts().contains("Safety first"));

        app.tapText("I understand");
        assertFalse(app.screenTexts().contains("Safety first"));
        // Confirming closes the notice and posts a single confirmation event.
        assertEquals(1, app.posted(InformationConfirmedEvent.class).size());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        // The expected value is the start of tomorrow in local time: one day added and the time of
        // day zeroed, so confirming at 15:30 stores the next midnight.
        tomorrow.set(Calendar.MILLISECOND, 0);
        assertEquals(tomorrow.getTimeInMillis(), new DriverPreferences(app.activity).getSafetyPopupTime());
        // No vehicle selected yet: vehicle selection follows.
        List<DriverAreaEvent> areas = app.posted(DriverAreaEvent.class);
        // With no vehicle assigned, confirming the notice leads to vehicle selection as the newest
        // area event.
        assertEquals(EventTypes.VEHICLE_SELECTION, areas.get(areas.size() - 1).getType());
    }

    @Test
    public void contactSupportListsTheHelplinesByCountryAndDials() {
        app.signIn(backend, 101);
        app.tap(R.id.nav_more);
        app.tapText("Contact support");
        // This German number is shown only after login, so its presence means the signed-in
        // helpline list has loaded.
        app.waitUntil("helplines", () -> app.screenTexts().contains("+49 30 5550 1900"));
        List<String> texts = app.screenTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Helplines", "Austria", "+43 1 5550 1900", "Germany",
                "+49 30 5550 1900", "United Kingdom", "+44 20 7946 0900")));
        // Countries appear in list order, Austria above Germany.
        assertTrue(texts.indexOf("Austria") < texts.indexOf("Germany"));

        app.tapText("+44 20 7946 0900");
        Intent dial = nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent keeps the spaces of the displayed number in its tel: URI.
        assertEquals("tel:+44 20 7946 0900", dial.getData().toString());
    }
}
