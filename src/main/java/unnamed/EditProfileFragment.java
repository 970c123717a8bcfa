/*
 * Profile editing screen for a photo and a phone number, in which PhotoVerificationPresenter makes
 * the decisions and the fragment acts as its view. onCreate builds the presenter from the argument
 * bundle that Factory.create fills. Any presenter use before that throws an uninitialized-property
 * exception. Clicks, phone number changes and activity results are passed to the presenter, and
 * the presenter calls back into the show, launch and enable methods here. Views are looked up
 * through findCachedView, and the cache is cleared when the view is destroyed.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.norrono.driver.base.view.phonenumber.PhoneNumberView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

public final class EditProfileFragment extends BaseFragment implements SizedItem, PhotoVerificationView, PerformanceContract, ProfileEditView, StringPairCallback {
  /**
   * Shared factory. It is built through the marker constructor with null.
   */
  public static final Factory factory = new Factory(null);
  /**
   * Assigned in onCreate. Each access checks for null and throws the uninitialized-property
   * exception rather than using a null presenter.
   */
  private PhotoVerificationPresenter presenter;
  /**
   * Maps a view id to the view found in the current hierarchy. It is cleared in onDestroyView so
   * that a recreated view never gets views from the old one.
   */
  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  private static final void onCloseClick(EditProfileFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // The close event is posted before onBackPressed, which restarts capture on the presenter.
    AppEventBus.INSTANCE.post(new ScreenClosedEvent(EditProfileFragment.class));
    fragment.onBackPressed();
  }

  private static final void onPhotoClick(EditProfileFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    AppEventBus.INSTANCE.post(new ProfileEditIconEvent());
    PhotoVerificationPresenter photoVerificationPresenter = fragment.presenter;
    if (photoVerificationPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      photoVerificationPresenter = null;
    }
    // Posts the icon event, then calls showProgress(false). The intrusive path in onViewCreated
    // calls showProgress(true) instead.
    photoVerificationPresenter.showProgress(false);
  }

  private static final void onSaveClick(EditProfileFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Prefix and number are read separately from the phone view and passed together to
    // updateMobileNumber.
    String countryCode = ((PhoneNumberView) fragment.findCachedView(ViewIds.phoneNumber)).getPhonePrefix();
    String mobileNumber = ((PhoneNumberView) fragment.findCachedView(ViewIds.phoneNumber)).getPhoneNumber();
    PhotoVerificationPresenter photoVerificationPresenter = fragment.presenter;
    if (photoVerificationPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      photoVerificationPresenter = null;
    }
    photoVerificationPresenter.updateMobileNumber(countryCode, mobileNumber);
  }

  @Override
  public String getScreenName() {
    return "Edit Profile Screen";
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false because the fragment framework adds the returned view to the
    // container.
    return inflater.inflate(Layouts.editProfile, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    PhotoVerificationPresenter photoVerificationPresenter = this.presenter;
    PhotoVerificationPresenter photoVerificationPresenter2 = null;
    if (photoVerificationPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      photoVerificationPresenter = null;
    }
    // The country code is set up before the fields are filled.
    photoVerificationPresenter.initCountryCode();
    ((TextView) findCachedView(ViewIds.profileName)).setText(getArguments() == null ? null : getArguments().getString("key_profile_name"));
    TextView textView = (TextView) findCachedView(ViewIds.statusText);
    PhotoVerificationPresenter photoVerificationPresenter3 = this.presenter;
    if (photoVerificationPresenter3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      photoVerificationPresenter3 = null;
    }
    textView.setText(photoVerificationPresenter3.getStatusMessage());
    ((ImageView) findCachedView(ViewIds.photoButton)).setVisibility(0);
    ((Button) findCachedView(ViewIds.saveButton)).setVisibility(0);
    ((Button) findCachedView(ViewIds.saveButton)).setText(getString(Strings.save));
    // Save starts disabled and is enabled only when enableSaveButton is called.
    disableSaveButton();
    ((ImageView) findCachedView(ViewIds.closeButton)).setOnClickListener(clicked -> onCloseClick(this, clicked));
    ((ImageView) findCachedView(ViewIds.photoButton)).setOnClickListener(clicked -> onPhotoClick(this, clicked));
    Bundle it = getArguments();
    // With no arguments the intrusive flag counts as false.
    if (it != null ? it.getBoolean("key_is_intrusive") : false) {
      PhotoVerificationPresenter photoVerificationPresenter4 = this.presenter;
      if (photoVerificationPresenter4 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
      } else {
        photoVerificationPresenter2 = photoVerificationPresenter4;
      }
      photoVerificationPresenter2.showProgress(true);
    }
    ((Button) findCachedView(ViewIds.saveButton)).setOnClickListener(clicked -> onSaveClick(this, clicked));
    ((PhoneNumberView) findCachedView(ViewIds.phoneNumber)).addChangeListener(this);
    // Weak references let the container point at the image and the fragment without keeping either
    // alive after the view is gone.
    AppContainer.INSTANCE.registerPhotoTarget(new WeakReference<>((ImageView) findCachedView(ViewIds.photoImage)), new WeakReference<>(this));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    PhotoVerificationPresenter photoVerificationPresenter = this.presenter;
    if (photoVerificationPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      photoVerificationPresenter = null;
    }
    // Results for both the camera (request 1005) and the gallery (request 1006) are left to the
    // presenter to handle.
    photoVerificationPresenter.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With no arguments the face area is 30 and text detection is off. If arguments exist but a
    // key is missing, Bundle returns 0 and false instead.
    this.presenter = new PhotoVerificationPresenter(this, getArguments() == null ? 30 : getArguments().getInt("key_face_area"), getArguments() == null ? false : getArguments().getBoolean("key_text_detection_enabled"));
  }

  @Override
  public void onDestroyView() {
    PhotoVerificationPresenter photoVerificationPresenter = this.presenter;
    if (photoVerificationPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      photoVerificationPresenter = null;
    }
    // The presenter is reset while the view still exists. The cache is cleared after super so that
    // no lookup keeps old views.
    photoVerificationPresenter.reset();
    super.onDestroyView();
    clearViewCache();
  }

  @Override
  public void showPhotoPreview() {
    ((TextView) findCachedView(ViewIds.photoText)).setVisibility(8);
    ((ImageView) findCachedView(ViewIds.photoImage)).setVisibility(0);
    AppContainer.INSTANCE.registerPhotoTarget(new WeakReference<>((ImageView) findCachedView(ViewIds.photoImage)), new WeakReference<>(this));
  }

  @Override
  public void showPhotoError() {
    ((ImageView) findCachedView(ViewIds.photoImage)).setVisibility(8);
    ((TextView) findCachedView(ViewIds.photoText)).setVisibility(0);
    ((TextView) findCachedView(ViewIds.photoText)).setText(StringUtils.formatText(AppContainer.INSTANCE.getPhotoError()));
  }

  @Override
  public boolean launchCamera() {
    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
    // resolveActivity returns null when no app handles IMAGE_CAPTURE, and the method then returns
    // true without launching anything.
    ComponentName takePictureIntent = intent.resolveActivity(getContext().getPackageManager());
    if (takePictureIntent == null) {
      return true;
    }
    Intrinsics.checkNotNullExpressionValue(takePictureIntent, "resolveActivity(context.packageManager)");
    File photoFile;
    try {
      // If the file cannot be created the method returns false. A null file returns true, as in
      // the no-camera case.
      photoFile = BitmapUtils.INSTANCE.createImageFile(getContext());
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
    if (photoFile == null) {
      return true;
    }
    // The camera app gets a content URI from FileProvider for the new file, under the app's
    // provider authority, and the presenter keeps the same URI to read the photo later.
    Uri fileUri = FileProvider.getUriForFile(getContext(), "com.norrono.driver.fileprovider", photoFile);
    PhotoVerificationPresenter photoVerificationPresenter = this.presenter;
    if (photoVerificationPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      photoVerificationPresenter = null;
    }
    Intrinsics.checkNotNullExpressionValue(fileUri, "fileUri");
    photoVerificationPresenter.setFileUri(fileUri);
    // "output" is the standard extra that tells the camera where to write the full image.
    intent.putExtra("output", fileUri);
    startActivityForResult(intent, 1005);
    return true;
  }

  @Override
  public void openGallery() {
    Intent intent = new Intent();
    intent.setType("image/*");
    intent.setAction("android.intent.action.GET_CONTENT");
    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1006);
  }

  @Override
  public void disableSaveButton() {
    ((Button) findCachedView(ViewIds.saveButton)).setEnabled(false);
  }

  @Override
  public void enableSaveButton() {
    ((Button) findCachedView(ViewIds.saveButton)).setEnabled(true);
  }

  @Override
  public void showCountryName(String countryName) {
    ((PhoneNumberView) findCachedView(ViewIds.phoneNumber)).setCountryName(countryName);
  }

  @Override
  public void showPhoneNumberError(int messageResId) {
    ((PhoneNumberView) findCachedView(ViewIds.phoneNumber)).setPhoneNumberError(messageResId);
  }

  @Override
  public void showPhoneNumber(String phoneNumber) {
    Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
    // If the view's setter throws StringIndexOutOfBoundsException, the field is set to an empty
    // string instead.
    try {
      ((PhoneNumberView) findCachedView(ViewIds.phoneNumber)).setPhoneNumber(phoneNumber);
    } catch (StringIndexOutOfBoundsException e) {
      ((PhoneNumberView) findCachedView(ViewIds.phoneNumber)).setPhoneNumber("");
    }
  }

  @Override
  public void showPhonePrefix(String prefix) {
    Intrinsics.checkNotNullParameter(prefix, "prefix");
    // The same fallback as showPhoneNumber applies, here for the prefix.
    try {
      ((PhoneNumberView) findCachedView(ViewIds.phoneNumber)).setPhonePrefix(prefix);
    } catch (StringIndexOutOfBoundsException e) {
      ((PhoneNumberView) findCachedView(ViewIds.phoneNumber)).setPhonePrefix("");
    }
  }

  @Override
  public void showLoading() {
    // The progress overlay without a message.
    showProgress(false, null);
  }

  @Override
  public void hideLoading() {
    // Hides the same progress overlay, again with no message.
    hideProgress(false, null);
  }

  @Override
  public boolean onBackPressed() {
    PhotoVerificationPresenter photoVerificationPresenter = this.presenter;
    if (photoVerificationPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      photoVerificationPresenter = null;
    }
    // Back always restarts capture and returns true, whatever the presenter's state.
    photoVerificationPresenter.restartCapture();
    return true;
  }

  @Override
  public void onResult(String prefix, String mobileNumber) {
    Intrinsics.checkNotNullParameter(prefix, "prefix");
    Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
    PhotoVerificationPresenter photoVerificationPresenter = this.presenter;
    if (photoVerificationPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      photoVerificationPresenter = null;
    }
    // Each edit of the prefix or number is passed on for the changed-number check.
    photoVerificationPresenter.checkNumberChanged(prefix, mobileNumber);
  }

  @Override
  public Fragment asFragment() {
    return this;
  }

  @Override
  public int layerLevel() {
    // Takes the span size from the SizedItem default.
    return SizedItem.Defaults.getSpanSize(this);
  }

  // Looks up a view of the current layout by id and caches the result.
  public View findCachedView(int receiver) {
    Map<Integer, View> map = this.viewCache;
    View findViewById = map.get(Integer.valueOf(receiver));
    // If there is no view yet, or the id is not found, the result is null. Nulls are not cached,
    // so a later call looks the id up again.
    if (findViewById == null) {
      View view = getView();
      if (view == null) {
        findViewById = null;
      } else {
        findViewById = view.findViewById(receiver);
      }
      if (findViewById != null) {
        map.put(Integer.valueOf(receiver), findViewById);
      }
    }
    return findViewById;
  }

  @Override
  public void clearViewCache() {
    this.viewCache.clear();
  }

  public static final class Factory {
    private Factory() {
    }

    /**
     * Used only for the static factory field, and it passes on to the private constructor.
     */
    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * For example, create(40, "Profile", true, false) gives a fragment with face area 40 and text
     * detection off; it shows "Profile" and calls showProgress(true) when its view is created.
     */
    public final EditProfileFragment create(int faceCaptureArea, String title, boolean isIntrusive, boolean detectText) {
      Intrinsics.checkNotNullParameter(title, "name");
      EditProfileFragment fragment = new EditProfileFragment();
      Bundle arguments = new Bundle();
      arguments.putString("key_profile_name", title);
      arguments.putInt("key_face_area", faceCaptureArea);
      arguments.putBoolean("key_text_detection_enabled", detectText);
      arguments.putBoolean("key_is_intrusive", isIntrusive);
      fragment.setArguments(arguments);
      return fragment;
    }
  }
}
