/*
 * Drives the edit-profile screen through AppDriver against a BackendServer, checking that a
 * phone-number change is confirmed with a code and that a photo passes face checks before upload.
 * setUp starts a new backend, logs in the driver whose record is driver 101, sets remote-config
 * defaults that enable editing and a 30% face-area threshold, and walks More, My profile, Edit
 * before any test runs. tearDown clears the face-detection host and closes app and backend. Tests
 * assert on screen texts, dialogs and posted WarningDialogEvents, and on the backend record's
 * pendingMobile, mobile and pendingPhoto. The photo tests give FaceDetection a host returning
 * chosen Face lists, so the app's checks see exactly those faces.
 */
package com.norrono.driver.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.mlkit.common.internal.MlKitInitProvider;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.norrono.driver.AppDriver;
import com.norrono.driver.R;
import com.norrono.driver.base.view.OtpView;
import com.norrono.driver.base.view.phonenumber.PhoneNumberView;
import com.norrono.driver.pushnotifications.MdMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.BackendState;
import unnamed.DriverPreferences;
import unnamed.WarningDialogEvent;

/** Edit profile (More → My profile → Edit): the phone number change and the photo, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EditProfileTest {

    /**
     * Static so it outlives the per-test instance; setUp uses it to set up the ML Kit provider
     * only once while the class stays loaded.
     */
    private static boolean mlKitStarted;
    private BackendServer backend;
    private AppDriver app;

    @Before
    public void setUp() throws IOException {
        backend = BackendServer.start(0);
        // Logs in with +49 and 15550100101, the number later asserted as driver 101's unchanged
        // mobile.
        app = AppDriver.loggedIn(backend, "+49", "15550100101");
        // The host's part: the process starts ML Kit's declared provider once (Robolectric starts none).
        if (!mlKitStarted) Robolectric.setupContentProvider(MlKitInitProvider.class, "com.norrono.driver.mlkitinitprovider");
        mlKitStarted = true;
        // show_edit_profile makes Edit reachable, and 30 is the threshold the photo instructions
        // and the face-size refusal quote as 30%.
        Task<Void> set = FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Map.of("show_edit_profile", true, "face_area_required_percentage", 30L));
        // setDefaultsAsync completes later, so navigation waits for it; otherwise the screens
        // could read values without these defaults.
        app.waitUntil("remote config", set::isComplete);
        app.tap(R.id.nav_more);
        app.tapText("My profile");
        // The driver's email shows only once the details have loaded, so Edit is tapped after
        // that.
        app.waitUntil("driver details", () -> app.screenTexts().contains("anna.berger@drivers.example"));
        app.tapText("Edit");
        // The screen counts as open once the phone view exists, the view that phone() and save()
        // look up.
        app.waitUntil("edit profile", () -> app.activity.findViewById(R.id.edit_profile_phone_number) != null);
    }

    @After
    public void tearDown() {
        // Clears the host a photo test set, so a later test's detection is not answered by an
        // earlier test's faces.
        FaceDetection.setHost(null);
        // The null checks cover a setUp that failed before app or backend was assigned.
        if (app != null) app.close();
        if (backend != null) backend.stop();
    }

    /**
     * Looked up on each call rather than kept, since tests leave the edit screen and findViewById
     * then returns null.
     */
    private PhoneNumberView phone() {
        return app.activity.findViewById(R.id.edit_profile_phone_number);
    }

    private Button save() {
        return app.activity.findViewById(R.id.edit_profile_save);
    }

    /**
     * The cast relies on the picker, instructions, source choice and warnings all being
     * AlertDialogs.
     */
    private AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void changesTheMobileNumberWithTheCodeSentToIt() {
        // Starts from the login's prefix, with save disabled while the number is the current one.
        assertEquals("+49", phone().getPhonePrefix());
        assertFalse(save().isEnabled());
        // The prefix picker: Austria.
        app.tapText("\u25BE");
        AlertDialog picker = latestDialog();
        // Position 0 is the first entry, which is expected to set +43.
        picker.getListView().performItemClick(null, 0, 0);
        app.idle();
        assertEquals("+43", phone().getPhonePrefix());
        phone().setPhoneNumber("6641234567");
        // Save enables once prefix and number differ from the current mobile.
        assertTrue(save().isEnabled());

        app.tap(R.id.edit_profile_save);
        // Saving sends a code to the new number; the backend keeps the full +436641234567 as
        // pendingMobile until the code is confirmed.
        app.waitUntil("the code entry", () -> app.activity.findViewById(R.id.otp_view) != null);
        assertEquals("+436641234567", backend.state().driver(101).pendingMobile);
        assertTrue(app.screenTexts().toString(), app.screenTexts().stream().anyMatch(t -> t.contains("+436641234567")));

        // A new code after the countdown (resend-otp).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The 61 seconds idled on the main looper end the countdown; the wait then needs exactly
        // one more SMS and the resend button disabled again, a new countdown.
        int sent = backend.state().sms.size();
        app.tap(R.id.resend_otp);
        app.waitUntil("the code sent again", () -> backend.state().sms.size() == sent + 1
                && !app.activity.findViewById(R.id.resend_otp).isEnabled());

        // A wrong code: the error, the number unchanged.
        String code = backend.state().lastOtp("+436641234567");
        ((OtpView) app.activity.findViewById(R.id.otp_view)).setOTP(code.equals("0000") ? "1111" : "0000");
        // The code entered above is 1111 when the sent code is 0000 and 0000 otherwise, so it
        // never matches; verification fails and the app posts a WarningDialogEvent.
        app.waitUntil("the error", () -> !app.posted(WarningDialogEvent.class).isEmpty());
        assertEquals("The code is not correct. Please check it or ask for a new one.", app.posted(WarningDialogEvent.class).get(0).getMessage());
        // A failed code leaves the backend's mobile as the login number.
        assertEquals("15550100101", backend.state().driver(101).mobile);
        // Dismisses the warning so the right code can be entered into the same code view.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ((OtpView) app.activity.findViewById(R.id.otp_view)).setOTP(code);
        // Success is read from the screens: the code view and the edit screen both gone, and the
        // profile showing the full new number.
        app.waitUntil("the profile with the new number", () -> app.activity.findViewById(R.id.otp_view) == null
                && app.activity.findViewById(R.id.edit_profile_phone_number) == null
                && app.screenTexts().contains("+436641234567"));
        // The confirmed code moved the pending number into the backend's mobile.
        assertEquals("+436641234567", backend.state().driver(101).mobile);
    }

    @Test
    public void phoneNumberRules() {
        // The number as it is keeps save disabled; an empty one or one over 20 characters gets its message.
        phone().setPhoneNumber("15550100101");
        // The login's own number keeps save disabled, while an empty one enables it because it
        // differs, leaving the empty case to the check on tap.
        assertFalse(save().isEnabled());
        phone().setPhoneNumber("");
        assertTrue(save().isEnabled());
        app.tap(R.id.edit_profile_save);
        // The second child of PhoneNumberView is the EditText that carries the error; this depends
        // on the view's child order.
        EditText number = (EditText) phone().getChildAt(1);
        assertEquals("Please enter your phone number.", String.valueOf(number.getError()));
        // Eighteen digits plus the three-character +49 make 21 characters, one over the limit of
        // 20.
        phone().setPhoneNumber("123456789012345678");
        app.tap(R.id.edit_profile_save);
        assertEquals("The phone number with its prefix can't be longer than 20 characters.", String.valueOf(number.getError()));
        // Neither invalid number reached the backend.
        assertEquals(null, backend.state().driver(101).pendingMobile);

        // A number another driver has: the server's refusal is shown.
        phone().setPhoneNumber("15550100102");
        // 15550100102 belongs to another backend driver, so this save passes the local checks and
        // the server's refusal is shown.
        app.tap(R.id.edit_profile_save);
        app.waitUntil("the refusal", () -> !app.posted(WarningDialogEvent.class).isEmpty());
        assertEquals("This mobile number belongs to another driver.", app.posted(WarningDialogEvent.class).get(0).getMessage());
    }

    /** The driver's part: a photo picked in the gallery (a 900×900 JPEG). */
    private void pickPhoto() {
        // The gallery path: photo button, instructions, their button, the source dialog whose
        // negative button is Gallery, then a chooser answered with photoFile()'s Uri.
        app.tap(R.id.edit_profile_photo_button);
        AlertDialog instructions = latestDialog();
        List<String> texts = app.textsOf(instructions.getWindow().getDecorView());
        // The 30% comes from face_area_required_percentage set in setUp.
        assertTrue(texts.toString(), texts.get(0).contains("Your face fills more than 30% of the photo"));
        instructions.findViewById(R.id.upload_instructions_button).performClick();
        app.idle();
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Gallery
        app.idle();
        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Answers the chooser as if the user picked the file, with the file Uri as the result
        // data.
        shadowOf(app.activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photoFile())));
        app.idle();
    }

    private File photoFile() {
        // Rewrites the same cache file on each call with a 900×900 bitmap compressed as JPEG at
        // quality 90; an IOException becomes an AssertionError so the test fails.
        File file = new File(app.activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    private List<WarningDialogEvent> refusals() {
        List<WarningDialogEvent> found = new java.util.ArrayList<>();
        // Only warnings titled "Photo not accepted" count, so other warnings the app posts are
        // skipped.
        for (WarningDialogEvent e : app.posted(WarningDialogEvent.class)) if ("Photo not accepted".equals(e.getTitle())) found.add(e);
        return found;
    }

    /**
     * The box is a square at (100,100) of the given side, and eyesOpen is passed for both eye
     * values; on the 900×900 photo a side of 600 covers 360000 of 810000 pixels, about 44%, and
     * 400 about 20%, below 30%.
     */
    private static Face face(int size, float yaw, float eyesOpen) {
        return new Face(new Rect(100, 100, 100 + size, 100 + size), yaw, eyesOpen, eyesOpen);
    }

    @Test
    public void uploadsAnAcceptedPhotoAsTheDriversPhoto() throws IOException {
        // One large, nearly frontal face with open eyes, which photoRules implies passes every
        // check.
        FaceDetection.setHost(image -> List.of(face(600, 5f, 0.9f)));
        // The host's part: a camera app, and the FileProvider the process starts.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // Registers a camera activity with an ACTION_IMAGE_CAPTURE filter in the default category,
        // so the app's capture intent has a handler.
        shadowOf(app.activity.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.activity.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        // Creates the FileProvider from the manifest's declaration with its meta-data, so the
        // app's output Uri can be resolved and written.
        Robolectric.buildContentProvider(FileProvider.class).create(app.activity.getPackageManager()
                .resolveContentProvider("com.norrono.driver.fileprovider", PackageManager.GET_META_DATA));

        app.tap(R.id.edit_profile_photo_button);
        latestDialog().findViewById(R.id.upload_instructions_button).performClick();
        app.idle();
        // The source dialog's positive button is Camera.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Camera
        app.idle();
        Intent capture = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The test plays the camera: it writes a JPEG into the output Uri the app passed through
        // the content resolver.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.norrono.driver.fileprovider", output.getAuthority());
        try (OutputStream out = app.activity.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera result carries no data, so the app reads the picture from its own output Uri.
        shadowOf(app.activity).receiveResult(capture, Activity.RESULT_OK, null);
        app.idle();

        BackendState.Driver anna = backend.state().driver(101);
        // Waits for both ends: the backend's pendingPhoto and the locally stored photo URL.
        app.waitUntil("the photo", () -> anna.pendingPhoto != null
                && !new DriverPreferences(app.activity).getProfilePhotoUrl().isEmpty());
        byte[] jpeg = backend.state().uploads.get(anna.pendingPhoto).bytes;
        // FF D8 is the JPEG start-of-image marker, so the upload holds a JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        String url = new DriverPreferences(app.activity).getProfilePhotoUrl();
        // The stored URL embeds the upload's key, URL-encoded as UTF-8.
        assertTrue(url, url.contains(java.net.URLEncoder.encode(anna.pendingPhoto, java.nio.charset.StandardCharsets.UTF_8)));
        assertTrue(refusals().isEmpty());
        // The camera's file is gone once read.
        File pictures = new File(app.activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "MDriver");
        // The MDriver pictures folder is empty after upload, so the camera's file was deleted.
        assertEquals(0, pictures.list().length);
        // The screen shows the photo (no longer the prompt); closing it leads back to the profile.
        app.waitUntil("the photo shown", () -> app.activity.findViewById(R.id.edit_profile_photo).isShown());
        // Closing the edit screen returns to the profile, recognised by the phone view gone and
        // the email shown.
        app.tap(R.id.edit_profile_close);
        app.waitUntil("the profile", () -> app.activity.findViewById(R.id.edit_profile_phone_number) == null
                && app.screenTexts().contains("anna.berger@drivers.example"));
    }

    @Test
    public void closingThePhotoInstructionsGivesUpTheCapture() {
        // A double tap asks twice: the instructions show once, and closing them leaves none behind.
        app.tap(R.id.edit_profile_photo_button);
        // Kept so the test can check that the first tap's dialog is also closed, not just the
        // latest.
        AlertDialog first = latestDialog();
        app.tap(R.id.edit_profile_photo_button);
        latestDialog().findViewById(R.id.upload_instructions_close).performClick();
        app.waitUntil("the profile", () -> app.activity.findViewById(R.id.edit_profile_phone_number) == null
                && app.screenTexts().contains("anna.berger@drivers.example"));
        // Closing the latest dialog leaves neither it nor the first one showing.
        assertFalse(latestDialog().isShowing());
        assertFalse(first.isShowing());
    }

    @Test
    public void aPhotoTheServerTurnsDownIsReportedOnTheEditScreen() {
        // The server's turn-down arrives as a push, so the test builds the messaging service and
        // delivers a PROFILE_PHOTO_UNAPPROVED data message.
        MdMessagingService service = Robolectric.buildService(MdMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("driver@fcm").setData(Map.of("event_type", "PROFILE_PHOTO_UNAPPROVED")).build());
        app.waitUntil("the refusal", () -> app.screenTexts().contains("The request was rejected."));
    }

    @Test
    public void photoRules() {
        // Each case pairs the faces the detector returns with the expected refusal: none or two
        // faces fail the count, a 400 side fails the area, yaw 25 fails looking straight, and 0.2
        // fails open eyes while yaw -5 is tolerated.
        Object[][] cases = {
                {List.of(), "The photo must show exactly one face."},
                {List.of(face(600, 0f, 0.9f), face(300, 0f, 0.9f)), "The photo must show exactly one face."},
                {List.of(face(400, 0f, 0.9f)), "Your face must fill more than 30% of the photo."},
                {List.of(face(600, 25f, 0.9f)), "Please look straight into the camera."},
                {List.of(face(600, -5f, 0.2f)), "Please keep both eyes open."},
        };
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked") List<Face> faces = (List<Face>) c[0];
            FaceDetection.setHost(image -> faces);
            // posted() accumulates across cases, so the count before this pick picks out only this
            // case's refusal.
            int before = refusals().size();
            pickPhoto();
            app.waitUntil("the photo's check", () -> refusals().size() > before);
            WarningDialogEvent refused = refusals().get(before);
            assertEquals("Photo not accepted", refused.getTitle());
            assertEquals(c[1], refused.getMessage());
            // The refusal's negative button dismisses it before the next pick.
            latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            app.idle();
        }
        // No refused photo reached the backend.
        assertEquals(null, backend.state().driver(101).pendingPhoto);
    }
}
