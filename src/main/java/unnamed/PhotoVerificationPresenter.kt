/*
 * Drives the driver photo check and the mobile number edit, mostly by posting and handling
 * AppEventBus events. A camera or gallery result posts ProcessImageEvent. Its background handler
 * decodes the image, runs face detection and, in text mode, text recognition. The listener
 * callbacks either post ProcessImageFailedEvent, which the main thread shows as feedback or a
 * dialog, or store the bitmap and post CaptureAcceptedEvent. Upload follows through
 * PreSignedUrlReadyEvent, which needs capturedBitmap already set. The number edit validates the
 * input, requests an OTP and keeps the new prefix and number for the later OtpRequiredEvent.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.text.Text
import com.norrono.driver.kit.model.MdFeedbackMessage
import com.norrono.driver.kit.model.ShowFeedbackEvent
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.Locale
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhotoVerificationPresenter(
        private val view: PhotoVerificationView,
        private val requiredFacePercentage: Int,
        private val textRecognitionMode: Boolean): BasePresenter2(),
        RecognitionListener
{

    companion object {
        private val TAG = PhotoVerificationPresenter::class.java.canonicalName
    }

    // Set only by the PreSignedUrlReadyEvent handler. The UploadRequestEvent handler reads it, so
    // that event arriving first throws UninitializedPropertyAccessException.
    private lateinit var fileName: String
    // Must be set through setFileUri before a result for request 1005 arrives, or reading it
    // throws.
    private lateinit var fileUri: Uri
    // Filled by updateMobileNumber or by the fallbacks in initCountryCode.
    private var countryCode: String? = null
    // Set when a photo passes face checks (non-text mode) or by onTextRecognized, even when that
    // check then rejects the photo.
    private var capturedBitmap: Bitmap? = null
    // This and newCountryCode are assigned only in updateMobileNumber after validation passes; the
    // OtpRequiredEvent handler reads both.
    private lateinit var newMobileNumber: String
    private lateinit var newCountryCode: String

    // true enables the save button, false disables it.
    private fun  toggleFeedback(isShow: Boolean) {
        if (!isShow) {
            view.disableSaveButton()
        } else {
            view.enableSaveButton()
        }
    }

    // Registers this presenter before handing over the bitmap, so the processor's results reach
    // onFacesDetected or onFailure.
    private fun runFaceDetection(bitmap: Bitmap) {
        val recognitionListener = ProcessorFactory.INSTANCE.createProcessor("face_detection")
        recognitionListener.onLoadResult(this)
        recognitionListener.onBitmapLoaded(WeakReference(bitmap))

    }

    // Runs on a background thread, so decoding and detection stay off the main thread.
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ProcessImageEvent) {
        processImageUri(event.fileUri, event.deleteFile)
    }

    private fun processImageUri(fileUri: Uri, deleteFile: Boolean) {
        // The image is decoded with 900 and 900 as size arguments, the same figure the face area
        // formula divides by.
        val bitmap = BitmapUtils.decodeSampledBitmap(view.context, 900, 900, fileUri)

        if (bitmap == null) {
            // An empty message with code -1 makes the main-thread handler show generic error
            // feedback instead of a dialog.
            val event = ProcessImageFailedEvent("", -1)
            AppEventBus.post(event)
            return
        }

        // deleteFile is true only for camera captures (request 1005), so gallery images are left
        // in place.
        if (deleteFile) {
            BitmapUtils.deleteUri(view.context, fileUri)
        }

        runFaceDetection(bitmap)
    }

    private fun runTextRecognition(bitmap: Bitmap) {
        // Same registration order as face detection; results come back in onTextRecognized.
        val recognitionListener = ProcessorFactory.INSTANCE.createProcessor("text_recognition")
        recognitionListener.onLoadResult(this)
        recognitionListener.onBitmapLoaded(WeakReference(bitmap))
    }

    /**
     * Displays a standard error to feedback
     */
    private fun showErrorFeedback() {
        AppEventBus.post(ShowFeedbackEvent(
                MdFeedbackMessage(Environment2.getString(StringIds.generic_error),
                        duration = MdFeedbackMessage.Duration.LONG,
                        messageType = MdFeedbackMessage.MessageType.ERROR)
        ))
    }

    /**
     * Display a warning dialog to user
     */
    private fun showErrorDialog(message: String?) {
        // A null message becomes empty text; only a positive button label is given, with no
        // action.
        val event = WarningDialogEvent(view.context, message ?: "", null,
                Environment2.getString(StringIds.error_dialog_positive), null, null, null, null, null, true, false, false)
        AppEventBus.post(event)
    }

    private fun validateMobileNumber(countryCode: String, newMobileNumber: String): Boolean {
        // Checks run in order and the first failure shows its error. The limit counts prefix plus
        // number: "+47" plus 17 digits is 20 and passes, plus 18 digits is 21 and fails.
        when {
            newMobileNumber.isEmpty() -> { // Phone number cannot be empty
                view.showPhoneNumberError(StringIds.phone_number_empty)
                return false
            }
            (countryCode + newMobileNumber).length > 20 -> { // Phone number with prefix longer than 20 characters
                view.showPhoneNumberError(StringIds.phone_number_too_long)
                return false
            }
            else -> return true
        }
    }

    // Rejects with code 3001 when no face is found and 3002 when more than one is.
    override fun onFacesDetected(k: Bitmap?, result: List<Face>) {
        if (result.isEmpty()) {
            val message = Environment2.getString(StringIds.face_count_invalid)
            val event = ProcessImageFailedEvent(message, 3001)
            AppEventBus.post(event)
            return
        }

        if (result.size > 1) {

            val message = Environment2.getString(StringIds.face_count_invalid)
            val event = ProcessImageFailedEvent(message, 3002)
            AppEventBus.post(event)

        } else {
            // Face box area as a percent of 900×900. For example, a 450×450 box gives 202500 /
            // 810000 × 100 = 25.
            val area: Float = result[0].boundingBox.height() * result[0].boundingBox.width() / (900f * 900f) * 100f
            // Equal counts as too small: required 25 with area 25 is rejected. The number in the
            // message comes from the remote config key, not from requiredFacePercentage.
            if (area <= requiredFacePercentage) {
                val message = view.context.getString(StringIds.face_area_too_small, FirebaseRemoteConfig.getInstance().getLong("face_area_required_percentage").toInt())
                val event = ProcessImageFailedEvent(message, 3003)
                AppEventBus.post(event)
            } else if (result[0].headEulerAngleY > 20 || result[0].headEulerAngleY < -20) {
                val message = Environment2.getString(StringIds.head_angle_too_large)
                val event = ProcessImageFailedEvent(message, 3004)
                AppEventBus.post(event)
            } else if ((result[0].leftEyeOpenProbability ?: 0f) < 0.4f) {
                val message = Environment2.getString(StringIds.eyes_closed)
                val event = ProcessImageFailedEvent(message, 3004)
                AppEventBus.post(event)
            }else if ((result[0].rightEyeOpenProbability ?: 0f) < 0.4f) {
                val message = Environment2.getString(StringIds.eyes_closed)
                val event = ProcessImageFailedEvent(message, 3004)
                AppEventBus.post(event)
            }else {
                // In text mode the bitmap is not stored here; onTextRecognized stores it. The !!
                // throws if detection returned no bitmap.
                if (textRecognitionMode) {
                    runTextRecognition(k!!)
                } else {
                    capturedBitmap = k
                    val captureAcceptedEvent = CaptureAcceptedEvent()
                    AppEventBus.post(captureAcceptedEvent)
                }
            }
        }
    }

    override fun onTextRecognized(k: Bitmap?, result: Text) {
        capturedBitmap = k
        // Any recognized text block rejects the photo with 3005; only a photo with no text is
        // accepted.
        if (result.textBlocks.size > 0) {
            val message = Environment2.getString(StringIds.text_detected)
            val event = ProcessImageFailedEvent(message, 3005)
            AppEventBus.post(event)
        } else {
            val event = CaptureAcceptedEvent()
            AppEventBus.post(event)
        }
    }

    fun updateMobileNumber(prefix: String, newMobileNumber: String) {
        // On success it resets state, shows loading and stores the prefix both as countryCode and
        // newCountryCode before requesting the OTP.
        if (validateMobileNumber(prefix, newMobileNumber)) {
            AppEventBus.post(ResetEvent())
            view.showLoading()

            this@PhotoVerificationPresenter.countryCode = prefix
            this@PhotoVerificationPresenter.newCountryCode = prefix
            this@PhotoVerificationPresenter.newMobileNumber = newMobileNumber
            AppEventBus.post(RequestOtpEvent(prefix, this@PhotoVerificationPresenter.newMobileNumber))
        }
    }

    // Returns null when fewer than 3 trials are configured. For example, 5 total with 2 left
    // formats the message with 2 and 5.
    fun getStatusMessage(): String? {
        val appContainer = AppContainer
        val totalTrials = appContainer.totalTrials()
        val remainTrials = appContainer.remainTrials()
        when {
            totalTrials < 3L -> return null
            else -> return view.context.getString(StringIds.status_message, remainTrials, totalTrials)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1005 is a camera capture written to fileUri, which is deleted after decoding. 1006 is a
        // gallery pick; missing result data makes the cast to Uri throw.
        when (requestCode) {
            // camera capture written to fileUri
            1005 -> if (resultCode == Activity.RESULT_OK) {
                view.showLoading()
                val event = ProcessImageEvent(fileUri, true)
                AppEventBus.post(event)
            }
            // picked image returned in the result data
            1006 -> if (resultCode == Activity.RESULT_OK) {
                view.showLoading()
                val event = ProcessImageEvent(data?.data as Uri, false)
                AppEventBus.post(event)
            }
        }
    }

    // Releases presenter state, resets, then reopens this view's activity class to start over.
    fun restartCapture() {
        reset()
        AppEventBus.post(ResetEvent())
        val event = OpenActivityEvent(view.javaClass)
        AppEventBus.post(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProcessImageFailedEvent) {
        // An empty message means a generic failure (code -1 paths). Otherwise a titled dialog
        // opens whose positive action posts a reset and a progress dialog event with false.
        view.hideLoading()
        if (event.message.isEmpty()) {
            showErrorFeedback()
        }else {
            val cancelEvent = WarningDialogEvent(view.context, event.message,
                    Environment2.getString(StringIds.photo_error_title),
                    Environment2.getString(StringIds.photo_error_positive),
                    {
                        showProgress(false)
                    },
                    Environment2.getString(StringIds.photo_error_negative), null, null, null, true, false, false)
            AppEventBus.post(cancelEvent)
        }
    }

    // Posts a reset before the dialog event, so the dialog shows on cleared state.
    fun showProgress(showProgress: Boolean) {
        AppEventBus.post(ResetEvent())
        val event = ShowFaceUploadDialogEvent(view.context, showProgress)
        AppEventBus.post(event)
    }

    fun initCountryCode() {
        // Fallbacks in order: the value already held, then CountryPrefixSource.defaultPrefix, then
        // the countries.dat asset entry whose ISO matches the device country.
        super.prepare()
        if (countryCode.let {
                    it == null || it.isBlank()
                }) {
            countryCode = CountryPrefixSource.defaultPrefix()
        }

        if (countryCode.let { it == null || it.isBlank() }) {
            // A null asset manager makes the !! below throw.
            val open = view.context.assets?.open("countries.dat")

            val inputStreamReader = InputStreamReader(open!!, "UTF-8")
            val bufferedReader = BufferedReader(inputStreamReader)
            val countryCodes = CountryCodeParser.INSTANCE.readCountryCodes(bufferedReader)
            // Both sides are lowercased with the default locale; with no match, countryCode stays
            // blank.
            val index = countryCodes.indexOfFirst { it.iso.lowercase(Locale.getDefault()) == Environment2.countryIso().lowercase(Locale.getDefault()) }
            if (index != -1) {
                countryCode = countryCodes[index].phonePrefix
            }
        }

        countryCode?.apply { view.showPhonePrefix(this) }

        CountryPrefixSource.defaultCountryName()?.apply { view.showCountryName(this) }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: PreSignedUrlReadyEvent) {
        val presignedUrl = event.url
        fileName = presignedUrl.fileName
        val body: RequestBody? = BitmapUtils.toRequestBody(capturedBitmap!!)
        if (body != null) {
            val e = UploadPart(presignedUrl.preSignedUrl, body)
            AppEventBus.post(e)
        }else {
            val event = ProcessImageFailedEvent("", -1)
            AppEventBus.post(event)
        }
    }

    /**
     * From the instructions the driver goes on to the photo: taken with the camera or picked
     * from the gallery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FaceUploadContinueEvent) {
        // The camera action shows generic feedback when launchCamera returns false.
        AppEventBus.post(WarningDialogEvent(view.context, Environment2.getString(StringIds.photo_source_title), null,
                Environment2.getString(StringIds.photo_source_camera), {
                    if (!view.launchCamera()) showErrorFeedback()
                },
                Environment2.getString(StringIds.photo_source_gallery), { view.openGallery() },
                null, null, true, false, false))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HideProgressEvent) {
        view.hideLoading()
    }

    override fun onFailure() {
        val event = ProcessImageFailedEvent("", -1)
        AppEventBus.post(event)
    }

    fun checkNumberChanged(prefix: String, mobileNumber: String) {
        // Save is enabled only when prefix plus number differs from the stored number: "+47" and
        // "12345678" against "+4712345678" disables it.
        toggleFeedback(prefix + mobileNumber != AppContainer.mobileNumber())
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: UploadRequestEvent) {
        if (fileName.isNotEmpty()) {
            AppEventBus.post(DeleteFileEvent(fileName))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UploadFailedEvent) {
        showErrorFeedback()
        view.hideLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProfileImageUrls) {
        view.showPhotoPreview()
        view.hideLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeleteCompleteEvent) {
        view.hideLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConnectivityCheckEvent) {
        if (!view.isConnected) {
            showErrorFeedback()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CaptureCancelledEvent) {
        restartCapture()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PhonePrefixSelectedEvent) {
        val prefix = event.country.phonePrefix
        view.showPhonePrefix(prefix)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReloadEvent) {
        val connectivityCheckEvent = ConnectivityCheckEvent()
        AppEventBus.post(connectivityCheckEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PhotoRejectedEvent) {
        val feedbackMessage = MdFeedbackMessage(Environment2.getString(StringRes.request_rejected))
        val errorEvent = ErrorEvent(feedbackMessage)
        AppEventBus.post(errorEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OtpRequiredEvent) {
        view.hideLoading()
        if (event.response.isOtpRequired) {
            AppEventBus.post(EditProfileOtpEvent(newCountryCode, newMobileNumber))
        }
    }

    fun reset() {
        // Delegates to release from the base presenter.
        release()
    }

    fun setFileUri(fileUri: Uri) {
        this@PhotoVerificationPresenter.fileUri = fileUri
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateDriverProfileDetailsFailedEvent) {
        // The error constant is mapped to text, and a null result gives a dialog with empty text.
        view.hideLoading()
        val message = ErrorMessageResolver.instance.getErrorMessage(event.feedbackMessage.errorConstant)
        showErrorDialog(message)
    }
}
