package unnamed;

/**
 * The edit-profile screen as its presenter drives it: the photo, the phone number with its save
 * button, the camera or gallery, and the progress.
 */
public interface ProfileEditView {
    void showPhotoPreview();

    void showPhotoError();

    /** False when the photo file for the camera could not be made. */
    boolean launchCamera();

    void openGallery();

    void disableSaveButton();

    void enableSaveButton();

    void showPhoneNumberError(int messageResId);

    void showPhoneNumber(String phoneNumber);

    void showPhonePrefix(String prefix);

    void showLoading();

    void hideLoading();
}
