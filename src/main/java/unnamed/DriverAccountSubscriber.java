/*
 * Runs the profile-photo upload and the mobile-number change as chains of event-bus messages. Each
 * handler is called on a background thread, makes one MdDriverManager request and posts the next
 * event from its callback. The photo chain goes from CaptureAcceptedEvent to a pre-signed URL,
 * from UploadPart to the upload, and from DeleteFileEvent to fetching the stored image, whose URL
 * is saved; any photo step that fails posts UploadFailedEvent. The number change keeps the
 * requested country code and number in fields between RequestOtpEvent and VerifyOtpEvent, so a
 * verify saves the new number only after a request in the same instance.
 */
package unnamed;

import com.norrono.driver.kit.manager.driver.MdDriverManager;
import com.norrono.driver.kit.model.response.MdBaseResponse;
import com.norrono.driver.kit.model.MdDriverImage;
import com.norrono.driver.kit.model.MdPreSignedUrl;
import com.norrono.driver.kit.model.response.MdGetOtpResponseModel;
import com.norrono.driver.kit.model.response.MdUpdateProfileResponse;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The edit-profile requests (MdDriverManager). The profile photo: an accepted capture gets a
 * pre-signed URL, its JPEG goes there, then the uploaded file becomes the driver's photo. The
 * mobile number: a change is asked for with the current and the new number; when the server sent a
 * code to the new number, that code confirms it (or is sent again), and the confirmed number is
 * kept as the driver's saved number.
 */
public final class DriverAccountSubscriber extends EventSubscriber {
    private final DriverPreferences driverPreferences;
    private final SavedDriverPrefs savedMobileNumberPreferences;
    private final MdDriverManager driverManager;
    private final String genericApiErrorMessage;
    private final String genericNetworkErrorMessage;
    /** The change waiting for its code (from the last RequestOtpEvent). */
    private String pendingCountryCode;
    private String pendingMobileNumber;

    /**
     * Only the three collaborators are checked for null here; the two message strings go to each
     * callback as given.
     */
    public DriverAccountSubscriber(DriverPreferences driverPreferences, SavedDriverPrefs savedMobileNumberPreferences,
                                   MdDriverManager driverManager, String genericApiErrorMessage, String genericNetworkErrorMessage) {
        super();
        Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
        Intrinsics.checkNotNullParameter(savedMobileNumberPreferences, "savedMobileNumberPreferences");
        Intrinsics.checkNotNullParameter(driverManager, "driverManager");
        this.driverPreferences = driverPreferences;
        this.savedMobileNumberPreferences = savedMobileNumberPreferences;
        this.driverManager = driverManager;
        this.genericApiErrorMessage = genericApiErrorMessage;
        this.genericNetworkErrorMessage = genericNetworkErrorMessage;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(CaptureAcceptedEvent event) {
        // The URL is asked for under this driver's id; the photo itself goes up later, when an
        // UploadPart event carries it.
        driverManager.getPreSignedUrl(driverPreferences.getDriverId(), new ErrorHandlingCallback<MdPreSignedUrl>(genericApiErrorMessage, genericNetworkErrorMessage, false) {
            @Override
            public void onSuccess(MdPreSignedUrl result) {
                AppEventBus.INSTANCE.post(new PreSignedUrlReadyEvent(result));
            }

            @Override
            public void onFailure(Throwable error) {
                // super.onFailure runs first, then UploadFailedEvent ends this step.
                super.onFailure(error);
                AppEventBus.INSTANCE.post(new UploadFailedEvent());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(UploadPart event) {
        driverManager.uploadProfilePhoto(event.getUrl(), event.getPart(), new ErrorHandlingCallback<MdBaseResponse>(genericApiErrorMessage, genericNetworkErrorMessage, false) {
            @Override
            public void onSuccess(MdBaseResponse result) {
                AppEventBus.INSTANCE.post(new UploadRequestEvent());
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                AppEventBus.INSTANCE.post(new UploadFailedEvent());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(DeleteFileEvent event) {
        // Looks up the uploaded file by name for this driver. Its full image URL is stored as the
        // profile photo, and both the full and thumbnail URLs are posted before the success event.
        driverManager.getDriverImage(driverPreferences.getDriverId(), event.getFileName(), new ErrorHandlingCallback<MdDriverImage>(genericApiErrorMessage, genericNetworkErrorMessage, false) {
            @Override
            public void onSuccess(MdDriverImage result) {
                driverPreferences.setProfilePhotoUrl(result.getImageUrl());
                AppEventBus.INSTANCE.post(new ProfileImageUrls(result.getImageUrl(), result.getThumbImageUrl()));
                AppEventBus.INSTANCE.post(new PhotoUploadSuccessEvent());
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                AppEventBus.INSTANCE.post(new UploadFailedEvent());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(RequestOtpEvent event) {
        // These are saved before the request so VerifyOtpEvent can store them. A later
        // RequestOtpEvent replaces them even if this one's code was never verified.
        pendingCountryCode = event.getCountryCode();
        pendingMobileNumber = event.getMobileNumber();
        // Both numbers are plain concatenations of country code and number: saved code 44 and
        // mobile 700 give 44700.
        String currentMobile = savedMobileNumberPreferences.getSavedCountryCode() + savedMobileNumberPreferences.getSavedMobile();
        driverManager.updateProfile(driverPreferences.getDriverId(), currentMobile, event.getCountryCode() + event.getMobileNumber(),
                new ErrorHandlingCallback<MdUpdateProfileResponse>(genericApiErrorMessage, genericNetworkErrorMessage, false) {
                    @Override
                    public void onSuccess(MdUpdateProfileResponse result) {
                        AppEventBus.INSTANCE.post(new OtpRequiredEvent(result));
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        // The failure event carries the error and the callback's feedback message.
                        AppEventBus.INSTANCE.post(new UpdateDriverProfileDetailsFailedEvent(error, getFeedbackMessage()));
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(ResendOtpEvent event) {
        // Unlike the other requests, this callback is built with true and overrides no failure
        // handling, so a failed resend posts no event here.
        driverManager.resendOtp(event.getNewMobileNumber(), driverPreferences.getUserId(), new ErrorHandlingCallback<MdBaseResponse>(genericApiErrorMessage, genericNetworkErrorMessage, true) {
            @Override
            public void onSuccess(MdBaseResponse result) {
                // The resend reply is rewrapped as an MdGetOtpResponseModel with its status and
                // message and null as the third value.
                AppEventBus.INSTANCE.post(new OtpSentEvent(new MdGetOtpResponseModel(result.getStatus(), result.getMessage(), null)));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(VerifyOtpEvent event) {
        // The number to verify comes from the event, but what is saved on success comes from the
        // pending fields set by the last RequestOtpEvent.
        driverManager.verifyOtp(event.getNewMobileNumber(), event.getOtp(), new ErrorHandlingCallback<MdBaseResponse>(genericApiErrorMessage, genericNetworkErrorMessage, false) {
            @Override
            public void onSuccess(MdBaseResponse result) {
                // Without an earlier RequestOtpEvent in this instance, these fields are null and
                // null is saved.
                savedMobileNumberPreferences.setSavedCountryCode(pendingCountryCode);
                savedMobileNumberPreferences.setSavedMobile(pendingMobileNumber);
                AppEventBus eventBus = AppEventBus.INSTANCE;
                eventBus.post(new MobileNumberChangedEvent(pendingCountryCode, pendingMobileNumber));
                // The profile shows the driver's details again, with the new number.
                eventBus.post(new DriverDetailsRequest());
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                AppEventBus.INSTANCE.post(new UpdateDriverProfileDetailsFailedEvent(error, getFeedbackMessage()));
            }
        });
    }
}
