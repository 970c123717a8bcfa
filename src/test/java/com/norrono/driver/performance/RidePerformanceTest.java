/*
 * Covers the ride performance screen under Robolectric: the overview with the last rides' scores,
 * the checklist of targets, each target's page, the issue form with screenshots, and the list of
 * reported issues. The screen is a PerformanceFragment whose ViewPager holds page 0 (overview), 1
 * (checklist), 2 (target) and 3 (report form). Helpers find a page's fragment by the tag
 * FragmentPagerAdapter gives it and tap views inside it. Setup signs in driver 101 and sets remote
 * config for three rides, reporting on and a seven-day window, which tests change where needed.
 * openPerformance posts the event that a completed ride's details post and waits out the 2 s
 * delay.
 */
package com.norrono.driver.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norrono.driver.AppDriver;
import com.norrono.driver.R;
import com.norrono.driver.kit.model.ShowFeedbackEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import backend.BackendServer;
import backend.BackendState;
import unnamed.AppEventBus;
import unnamed.FeatureLoadingAnimation;
import unnamed.PerformanceFragment;
import unnamed.ReportIssueFailedEvent;
import unnamed.ReportIssueSucceededEvent;
import unnamed.RidePerformanceFailedEvent;
import unnamed.ShowRidePerformanceEvent;

/**
 * One ride's performance (its score, the last rides' scores, the targets and their pages), reporting
 * an issue about a target with screenshots, and the reported issues, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class RidePerformanceTest {

    private BackendServer backend;
    private AppDriver app;

    @Before
    public void setUp() throws IOException {
        backend = BackendServer.start(0);
        app = AppDriver.launch();
        app.signIn(backend, 101);
        // 7 * 24 * 3600 is seven days in seconds, 604,800.
        remoteConfig(3, true, 7 * 24 * 3600);
    }

    @After
    public void tearDown() {
        if (app != null) app.close();
        if (backend != null) backend.stop();
    }

    /** The host's part: the remote config values the performance screen reads. */
    private void remoteConfig(int kpiRides, boolean reportIssueEnabled, long reportIssueDisabledSeconds) {
        Map<String, Object> config = new HashMap<>();
        config.put("kpi_num_of_rides", kpiRides);
        config.put("report_issue_enabled", reportIssueEnabled);
        config.put("report_issue_disabled_seconds", reportIssueDisabledSeconds);
        // The wait makes sure the defaults are set before the screen reads them; tests that change
        // the values call this before opening the screen.
        Task<Void> task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        app.waitUntil("remote config", task::isComplete);
    }

    /**
     * Opens a ride's performance as a completed ride's action in its details does, and waits out
     * the delay before the performance is asked for.
     */
    private void openPerformance(String reservationId) {
        AppEventBus.INSTANCE.post(new ShowRidePerformanceEvent(reservationId, FeatureLoadingAnimation.HORIZONTAL));
        app.idle();
        // Moves the main looper's clock on by 2 s so the delayed performance request is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Page 0 exists only once the response has built the pager, so its presence means the
        // screen has loaded.
        app.waitUntil("performance of " + reservationId, () -> page(0) != null);
    }

    private PerformanceFragment screen() {
        return (PerformanceFragment) app.activity.getSupportFragmentManager().findFragmentByTag(PerformanceFragment.class.getName());
    }

    private int currentPage() {
        return ((ViewPager) screen().requireView().findViewById(R.id.vMultipleCases)).getCurrentItem();
    }

    private View page(int position) {
        PerformanceFragment screen = screen();
        // Returns null while the fragment or its view does not exist yet, which lets waitUntil
        // poll this.
        if (screen == null || screen.getView() == null) return null;
        ViewPager pager = screen.requireView().findViewById(R.id.vMultipleCases);
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // so a pager with id 42 has page 1 under "android:switcher:42:1"; only pages already
        // created are found.
        Fragment page = screen.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        return page == null ? null : page.getView();
    }

    private void tap(View root, int id) {
        root.findViewById(id).performClick();
        app.idle();
    }

    /** Taps the target with this text on the checklist page. */
    private void tapTarget(String text) {
        // Only items laid out as children are searched, so the target has to be on screen;
        // otherwise the error lists the texts that were found.
        RecyclerView list = page(1).findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (app.textsOf(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                app.idle();
                return;
            }
        }
        throw new AssertionError("no target " + text + " in " + app.textsOf(list));
    }

    private boolean reportLinkShown() {
        // The report link counts as offered only when it is VISIBLE, not when it is hidden or
        // gone.
        return page(2).findViewById(R.id.fragmentRidePerformanceDetailsReportIssueTextView).getVisibility() == View.VISIBLE;
    }

    @Test
    public void rideScoreTargetsAndTheirPagesWithBackStepping() {
        openPerformance("R-4003");
        List<String> overview = app.textsOf(page(0));
        // R-4003's own score is Poor.
        assertTrue(overview.toString(), overview.contains("Poor"));
        app.waitUntil("last rides", () -> app.textsOf(page(0)).contains("Your last rides"));
        // The scores of the last 3 rides, newest first (remote config kpi_num_of_rides), no streak.
        List<String> history = app.textsOf(page(0).findViewById(R.id.overviewHistory));
        // With kpi_num_of_rides at 3 the history holds exactly three scores, newest first.
        assertEquals(List.of("Perfect", "Average", "Poor"), history);
        assertFalse(app.textsOf(page(0)).toString().contains("in a row"));

        tap(page(0), R.id.overviewSeeDetails);
        // See details moves the pager to the checklist, page 1.
        assertEquals(1, currentPage());
        List<String> checklist = app.textsOf(page(1));
        assertTrue(checklist.toString(), checklist.containsAll(List.of("Poor ride", "Ride confirmed on time",
                "App open on the way to the pickup", "Arrived on time", "Ride started", "App open during the ride",
                "Ride completed on time")));
        // The score's info explains the targets in a dialog.
        tap(page(1), R.id.buttonInfo);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertNotNull(info.findViewById(android.R.id.message));
        // The info text comes from a platform dialog's message view.
        assertTrue(((TextView) info.findViewById(android.R.id.message)).getText().toString().startsWith("Every ride is rated"));
        info.dismiss();
        app.idle();

        // A missed target with an issue reported about it: the times, the distance and the issue.
        tapTarget("Arrived on time");
        // Tapping a target opens its page, page 2.
        assertEquals(2, currentPage());
        List<String> arrived = app.textsOf(page(2));
        assertTrue(arrived.toString(), arrived.containsAll(List.of("Arrive at the pickup on time", "Arrived at",
                "450 m from the pickup", "Open", "Pickup point moved", "Report an issue")));
        // Back steps one page back, to the checklist.
        app.activity.onBackPressed();
        app.idle();
        // Back inside the pager goes back one page instead of closing the screen.
        assertEquals(1, currentPage());

        // A tracking target without an issue: what the driver should do, and the acknowledge link.
        tapTarget("App open on the way to the pickup");
        List<String> tracking = app.textsOf(page(2));
        assertTrue(tracking.toString(), tracking.containsAll(List.of("Keep the app open on the way",
                "The app did not send your location on the way to the pickup.", "Got it")));
        assertFalse(tracking.contains("Pickup point moved"));
        // The acknowledge link goes back to the checklist.
        tap(page(2), R.id.tvViewDetails);
        assertEquals(1, currentPage());

        // Back from the first page leaves the performance.
        app.activity.onBackPressed();
        app.idle();
        // Leaving removes the fragment, so it can no longer be found by its tag.
        assertNull(screen());
    }

    /** Leaves the performance from a target's page: back to the checklist, then out. */
    private void leave() {
        app.activity.onBackPressed();
        // The first back steps from the target page to the checklist; the second leaves the
        // screen, as back from the checklist does.
        app.activity.onBackPressed();
        app.idle();
        assertNull(screen());
    }

    @Test
    public void aPerfectStreakAndReportingOfferedOnlyWhileOnAndWithinItsWindow() {
        // One ride in the history and a window of two days, 172,800 seconds.
        remoteConfig(1, true, 2 * 24 * 3600);
        openPerformance("R-4002");
        app.waitUntil("last rides", () -> app.textsOf(page(0)).contains("Your last rides"));
        // With kpi_num_of_rides at 1 only the newest score is listed.
        assertEquals(List.of("Perfect"), app.textsOf(page(0).findViewById(R.id.overviewHistory)));
        assertTrue(app.textsOf(page(0)).contains("Your last ride was perfect!"));
        // R-4002 ended a day ago: within two days, so an issue may be reported.
        tap(page(0), R.id.overviewSeeDetails);
        tapTarget("App open during the ride");
        // The link shows because reporting is on and the ride ended within the window.
        assertTrue(reportLinkShown());
        leave();

        // R-4003 ended three days ago: outside the window.
        openPerformance("R-4003");
        tap(page(0), R.id.overviewSeeDetails);
        tapTarget("Arrived on time");
        assertFalse(reportLinkShown());
        leave();

        // Reporting switched off.
        remoteConfig(1, false, 7 * 24 * 3600);
        openPerformance("R-4002");
        tap(page(0), R.id.overviewSeeDetails);
        tapTarget("App open during the ride");
        assertFalse(reportLinkShown());
    }

    /** The host's part: the gallery picker hands back the picture the driver chose. */
    private void pickScreenshot(String name) throws IOException {
        // Writes a small file in the cache directory so the URI handed back points at real content
        // for the upload.
        File picture = new File(app.activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(("picture " + name).getBytes());
        }
        // Takes the startActivityForResult intent that the attach tap made, checks it is a
        // chooser, and answers it with RESULT_OK and the file URI as data.
        Intent picker = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        shadowOf(app.activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.idle();
    }

    private List<String> zipEntries(byte[] zip) throws IOException {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            // Lists the entry names in archive order without reading their contents.
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) names.add(e.getName());
        }
        return names;
    }

    private BackendState.Issue issue(String reservationId, String tag) {
        // Synchronizes on the backend state while it scans driver 101's issues; returns null when
        // no issue matches both the reservation and the tag.
        synchronized (backend.state()) {
            for (BackendState.Issue i : backend.state().issues(101))
                if (reservationId.equals(i.reservationId) && tag.equals(i.tag)) return i;
        }
        return null;
    }

    @Test
    public void reportAnIssueWithScreenshotsAndItsDuplicate() throws IOException {
        openPerformance("R-4003");
        tap(page(0), R.id.overviewSeeDetails);
        tapTarget("App open on the way to the pickup");
        tap(page(2), R.id.fragmentRidePerformanceDetailsReportIssueTextView);
        // Tapping the report link opens the form, page 3, with the target's title as its subject.
        assertEquals(3, currentPage());
        View form = page(3);
        assertTrue(app.textsOf(form).contains("The app was open on the way to the pickup, but was not followed"));

        // Up to three screenshots: the attach link goes at three and comes back after a removal.
        for (String name : List.of("shot1.png", "shot2.png", "shot3.png")) {
            tap(form, R.id.upload_description);
            // Each attach tap opens the picker, which pickScreenshot answers with one file.
            pickScreenshot(name);
        }
        RecyclerView screenshots = form.findViewById(R.id.screenshot_list);
        assertEquals(3, screenshots.getAdapter().getItemCount());
        // With three screenshots attached, the attach link is hidden.
        assertEquals(View.GONE, form.findViewById(R.id.upload_description).getVisibility());
        // Removing the item at index 1 leaves shot1 and shot3.
        screenshots.getChildAt(1).findViewById(R.id.screenshotRemove).performClick();
        app.idle();
        assertEquals(2, screenshots.getAdapter().getItemCount());
        assertTrue(app.textsOf(form).contains("Attach another screenshot"));

        ((EditText) form.findViewById(R.id.message_body)).setText("My phone kept the app open all the way.");
        tap(form, R.id.send_button);
        app.waitUntil("issue reported", () -> !app.posted(ReportIssueSucceededEvent.class).isEmpty());
        // The tag is the reservation id followed by the target's key.
        BackendState.Issue reported = issue("R-4003", "R-4003_pre_ride_tracking");
        assertNotNull(reported);
        assertEquals("The app was open on the way to the pickup, but was not followed", reported.title);
        assertEquals("My phone kept the app open all the way.", reported.description);
        // The upload is a zip holding the remaining screenshots in order and then feedback.txt.
        assertEquals(List.of("shot1.png", "shot3.png", "feedback.txt"), zipEntries(backend.state().upload(reported.fileName)));
        app.waitUntil("success message", () -> app.posted(ShowFeedbackEvent.class).stream()
                .anyMatch(e -> e.getFeedbackMessage().getMessage().equals("Thank you, your issue has been reported.")));
        // The form stays 3 s for the message, then goes back to the checklist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, currentPage());

        // The same target again: the server answers duplicate_issue, the app shows its error.
        tapTarget("App open on the way to the pickup");
        tap(page(2), R.id.fragmentRidePerformanceDetailsReportIssueTextView);
        tap(page(3), R.id.send_button);
        // The same target again, sent with no changes, is refused by the server as
        // duplicate_issue.
        app.waitUntil("duplicate refused", () -> !app.posted(ReportIssueFailedEvent.class).isEmpty());
        assertTrue(app.posted(ShowFeedbackEvent.class).stream()
                .anyMatch(e -> "duplicate_issue".equals(e.getFeedbackMessage().getErrorConstant())));
        // After the refusal the form stays open on page 3.
        assertEquals(3, currentPage());
    }

    @Test
    public void reportedIssuesWithStatusResolutionAndDates() {
        openPerformance("R-4003");
        tap(page(0), R.id.overviewReportedIssues);
        // Waits for the list loaded from the server before reading it.
        app.waitUntil("reported issues", () -> app.screenTexts().contains("Ride end time wrong"));
        List<String> texts = app.screenTexts();
        // Newest first: the resolved one about R-4002 (a day ago), then the open one about R-4003.
        assertTrue(texts.toString(), texts.containsAll(List.of("Ride R-4003", "Open", "Pickup point moved",
                "Ride R-4002", "Resolved", "Ride end time wrong")));
        // Screen order shows newest first: the issue about R-4002 comes above the one about
        // R-4003.
        assertTrue(texts.indexOf("Ride end time wrong") < texts.indexOf("Pickup point moved"));

        app.tapText("Ride end time wrong");
        List<String> issue = app.textsOf(app.activity.findViewById(R.id.reportedIssueInformation));
        // The status is the first text in the issue's details.
        assertEquals("Resolved", issue.get(0));
        assertTrue(issue.toString(), issue.containsAll(List.of("Ride R-4002", "The ride was ended on time but shows late.",
                "Resolution: End time corrected.")));
        assertTrue(issue.stream().anyMatch(t -> t.startsWith("Reported on ")));
        // Both dates are shown, each after its own label.
        assertTrue(issue.stream().anyMatch(t -> t.startsWith("Resolved on ")));

        app.activity.onBackPressed();
        app.idle();
        // Back closes the issue's details and returns to the list.
        assertNull(app.activity.findViewById(R.id.reportedIssueInformation));
        assertTrue(app.screenTexts().contains("Pickup point moved"));
    }

    @Test
    public void aPerformanceThatCannotBeLoadedClosesTheScreen() {
        // R-5201 is another driver's ride: the server refuses it, the loading screen goes.
        AppEventBus.INSTANCE.post(new ShowRidePerformanceEvent("R-5201", FeatureLoadingAnimation.HORIZONTAL));
        app.idle();
        // The loading text shows during the 2 s delay, before any request is sent.
        assertTrue(app.screenTexts().contains("Calculating your ride performance…"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The refused request closes the screen instead of leaving the loading text up.
        app.waitUntil("screen closed", () -> screen() == null);
        // The failure is also reported as a RidePerformanceFailedEvent on the bus.
        assertFalse(app.posted(RidePerformanceFailedEvent.class).isEmpty());
    }
}
