/*
 * Acts as the presenter behind the driver's main screen. It turns bottom-navigation taps into tab
 * changes and walks the user through location, background location, calendar, camera, contacts and
 * overlay permission flows. It also routes app-log sending either to an email intent or to an
 * upload. Nearly all work is done by posting events to AppEventBus and reacting in the @Subscribe
 * handlers, so one flow usually hops through several handlers instead of following a single call
 * chain. Results that return through the activity enter via handleActivityResult and
 * handlePermissionResult and are told apart by the companion's request codes; offlineNotified,
 * feedbackEnabled and pendingFeedback are state shared across handlers.
 */
package unnamed

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.android.gms.location.LocationSettingsStates
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norrono.driver.MainActivity
import com.norrono.driver.R
import com.norrono.driver.floatingappwidget.FloatingAppWidgetService
import com.norrono.driver.kit.model.EventLogger
import com.norrono.driver.kit.model.HideFeedbackEvent
import com.norrono.driver.kit.model.MdDriverState
import com.norrono.driver.kit.model.MdFeedbackMessage
import com.norrono.driver.kit.model.ShowFeedbackEvent
import java.io.IOException
import java.util.TimeZone
import java.util.UUID
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The view must also act as the activity host: getActivity, getContext and
 * getSupportFragmentManager are used for permission checks, intents and fragment scans, and the
 * ResetEvent handler additionally casts it to MainActivity.
 */
class DriverMainPresenter(
    private val view: DriverView,
    private val driverPreferences: DriverPreferences) : BasePresenter2() {

    /**
     * Set when the no-connection banner is shown and cleared on reconnect; while it is true, every
     * ShowFeedbackEvent is dropped so the infinite offline banner is not replaced.
     */
    private var offlineNotified: Boolean = false
    /**
     * When false, ShowDialogRequestEvent only records its entry without showing it;
     * setFeedbackEnabled(true) later replays one recorded entry.
     */
    private var feedbackEnabled = true
    /**
     * Maps a request key, the same tag HideProgressOverlayEvent removes, to its message and flag.
     * An entry stays until a HideProgressOverlayEvent with that tag or a SerializableToken clears
     * it, and a dialog is shown only while at most one entry exists.
     */
    private val pendingFeedback = HashMap<String, Pair<String, Boolean>>()

    /**
     * The tab is not selected here directly: the posted DriverAreaEvent comes back to
     * onEvent(DriverAreaEvent), which maps TIMELINE to nav_rides. The tracking event is posted
     * first.
     */
    fun openTimeline() {
        trackEvent(EventLogger.ParamValue.MY_RIDES.value)
        AppEventBus.post(DriverAreaEvent(EventTypes.TIMELINE))
    }

    /**
     * Precondition: LogUploader.logFile must return a file, since the !! throws otherwise.
     * FileProvider.getUriForFile needs a provider declared with this authority and a configured
     * path covering the file, or it throws IllegalArgumentException.
     */
    private fun sendLogByEmail() {
        val context = view.getContext()
        val file = logFile()!!

        val fileUri: Uri? = FileProvider.getUriForFile(context, "com.norrono.driver.fileprovider", file)

        // Builds an ACTION_SEND with a fixed recipient, subject and body text; the stream extra is
        // attached only when a URI came back.
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("help@company.example"))
        intent.type = "application/octet-stream"
        intent.putExtra(Intent.EXTRA_SUBJECT, ResourceProvider.getString(R.string.applog_email_subject))
        if (fileUri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        }
        intent.putExtra(Intent.EXTRA_TEXT, ResourceProvider.getString(R.string.applog_email_description))
        view.getActivity().startActivity(intent)

        // Posted right after startActivity returns, so it records the route chosen, not a
        // delivered email.
        AppEventBus.post(DriverAppLogEvent(EventLogger.ParamName.UPDATE_TYPE.value,
                EventLogger.ParamValue.UPDATE_TYPE_EMAIL.value))
    }

    /**
     * The replay is posted before feedbackEnabled is updated, which still works because
     * ShowDialogRequestEvent is handled MAIN_ORDERED: delivery is queued on the main thread, so
     * the flag is already true when the handler runs. The entry taken is whichever the HashMap
     * iterator yields first, not necessarily the oldest. Re-posting writes the same key back, so
     * the map size is unchanged and the handler shows it only if it is the sole entry.
     */
    fun setFeedbackEnabled(allow: Boolean) {
        if (!pendingFeedback.isEmpty() && allow) {
            val pair = pendingFeedback.entries.iterator().next()
            AppEventBus.post(ShowDialogRequestEvent(pair.key, pair.value.first))
        }
        feedbackEnabled = allow
    }

    /**
     * Two routes for the log. With READ_CONTACTS granted and at least one account of type
     * com.google on the device, it opens the email intent; with no such account it starts the
     * upload route via InitUploadLogEvent. userRequested only controls whether the rationale
     * dialog may appear first: that dialog's Allow calls back with false, so the second pass goes
     * straight to requestPermissions instead of showing the dialog again.
     */
    private fun checkAccountsAndContacts(userRequested: Boolean) {
        if (ContextCompat.checkSelfPermission(view.getActivity(),
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            val accounts = AccountManager.get(view.getContext()).getAccountsByType("com.google")
            if (accounts.isEmpty()) {
                AppEventBus.post(InitUploadLogEvent())
            } else {
                sendLogByEmail()
            }
        } else {
            if (userRequested && ActivityCompat.shouldShowRequestPermissionRationale(view.getActivity(), Manifest.permission.READ_CONTACTS)) {
                val context = view.getContext()
                val title = ResourceProvider.getString(R.string.contacts_permission_required)
                val message = ResourceProvider.getString(R.string.contacts_permission_message)
                val allowMsg = ResourceProvider.getString(R.string.generic_allow)

                AppEventBus.post(DialogMessage(context, message, title, allowMsg,
                        { checkAccountsAndContacts(false) }, cancelable = false))
            } else {
                // The answer arrives in handlePermissionResult under REQUEST_CODE_CONTACTS_READ,
                // which calls this method again on a grant or requestContactsRationale on a
                // denial.
                ActivityCompat.requestPermissions(view.getActivity(),
                        arrayOf(Manifest.permission.READ_CONTACTS),
                        REQUEST_CODE_CONTACTS_READ)
            }
        }
    }

    /**
     * Entry point of the log flow, also reached from OpenFeatureOneEvent. Send starts the contacts
     * and account check as user-requested; Cancel has no action attached.
     */
    fun showLogUploadDialog() {
        val context = view.getContext()
        val title = ResourceProvider.getString(R.string.error_logs_any_usage_issues)
        val message = ResourceProvider.getString(R.string.error_logs_sending_logs_would_help)
        val sendMsg = ResourceProvider.getString(R.string.generic_send)
        val cancelMsg = ResourceProvider.getString(R.string.generic_cancel)

        AppEventBus.post(DialogMessage(context, message, title, sendMsg,
                { checkAccountsAndContacts(true) }, cancelMsg))
    }

    /**
     * Single OK button with no action attached; used for the reservation check error.
     */
    private fun showInfoDialog(title: String, message: String) {
        val context = view.getContext()
        val okMsg = ResourceProvider.getString(R.string.generic_ok)

        AppEventBus.post(DialogMessage(context, message, title, okMsg))
    }

    /**
     * Below Android Q there is no separate background permission, so that case is treated like one
     * already held. Both short-circuit cases post BackgroundLocationResultEvent(false), while a
     * grant through the system dialog posts true, so false here means no request was made.
     */
    private fun requestBackgroundLocation() {
        if (ContextCompat.checkSelfPermission(view.getActivity(),
                Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            AppEventBus.post(BackgroundLocationResultEvent(false))
        } else {
            ActivityCompat.requestPermissions(view.getActivity(),
                    arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                    REQUEST_CODE_BACKGROUND_LOCATION)
        }
    }

    /**
     * refresh() comes from BasePresenter2; after it, a saved driver state, if one exists, is
     * overwritten with AVAILABLE.
     */
    fun refreshState() {
        refresh()
        setDriverAvailable()
    }

    fun resetSession() {
        AppEventBus.post(ClearSessionEvent())
        AppEventBus.post(ResetRequestEvent())
        unregister()
    }

    /**
     * Reached after READ_CONTACTS is denied. If the system no longer offers a rationale, as after
     * the user chose not to be asked again, the flow falls back to the upload route, which needs
     * no contacts access. Otherwise the rationale dialog is shown, and Allow asks again without a
     * second rationale.
     */
    private fun requestContactsRationale() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(view.getActivity(), Manifest.permission.READ_CONTACTS)) {
            AppEventBus.post(InitUploadLogEvent())
        } else {
            val context = view.getContext()
            val title = ResourceProvider.getString(R.string.contacts_permission_required)
            val message = ResourceProvider.getString(R.string.contacts_permission_message)
            val allowMsg = ResourceProvider.getString(R.string.generic_allow)
            AppEventBus.post(DialogMessage(context, message, title, allowMsg,
                    { checkAccountsAndContacts(false) }, cancelable = false))
        }
    }

    /**
     * Routes the results of activities this class starts for result: the overlay settings screen,
     * the location-settings resolution started from ResolutionRequestEvent, and the app-details
     * screen opened from the location dialogs. Unknown codes are ignored.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_OVERLAY_PERMISSION -> {
                if (resultCode == Activity.RESULT_OK) AppEventBus.post(OverlayPermissionGrantedEvent()) else AppEventBus.post(
                        OverlayPermissionDeniedEvent())
            }
            // Location counts as enabled only when the returned states report both GPS and network
            // location as usable. RESULT_OK with missing intent data, or with either provider
            // unusable, is handled as disabled, which in turn shows the location-service dialog.
            REQUEST_CODE_SHOW_LOCATION_SETTINGS -> if (resultCode == Activity.RESULT_OK) {
                val states = if (data != null) LocationSettingsStates.fromIntent(data) else null
                if (states != null) {
                    if (states.isGpsUsable && states.isNetworkLocationUsable) AppEventBus.post(
                            LocationEnabledEvent()) else AppEventBus.post(
                            LocationServiceDisabledEvent())
                } else {
                    AppEventBus.post(LocationServiceDisabledEvent())
                }

            } else {
                AppEventBus.post(LocationServiceDisabledEvent())
            }
            // Only a result other than RESULT_OK re-runs the location check with rationale
            // allowed; a RESULT_OK from that screen posts nothing.
            REQUEST_CODE_APP_SETTINGS -> if (resultCode != Activity.RESULT_OK) {
                AppEventBus.post(LocationPermissionCheckEvent(true))
            }
        }
    }

    /**
     * granted starts true and is ANDed with each result, where -1 is
     * PackageManager.PERMISSION_DENIED. An empty grantResults array, which Android passes when the
     * request is interrupted, therefore counts as granted. Example: calendar results [0, -1] give
     * true and then false, so granted ends false.
     */
    fun handlePermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        var granted = true
        when (requestCode) {
            REQUEST_CODE_FINE_LOCATION -> {
                for (grantResult in grantResults) granted = granted and
                                                            (grantResult != -1)
                if (granted) {
                    // A fine-location grant chains straight into the background request, or its
                    // short-circuit on older versions or when already held. It then announces
                    // precise accuracy and the ALLOW state.
                    requestBackgroundLocation()
                    AppEventBus.post(LocationPermissionAccessEvent(true, false))
                    AppEventBus.post(LocationAccuracyEvent(
                            LocationAccuracyEvent.Accuracy.PRECISE))
                    AppEventBus.post(PermissionHolder(PermissionHolder.Permission.ALLOW))
                } else {
                    AppEventBus.post(LocationPermissionDeniedEvent(false))
                    AppEventBus.post(LocationPermissionAccessEvent(false, false))
                    // On denial the coarse permission is still checked, since approximate location
                    // may have been granted on its own; APPROX is posted in that case, and nothing
                    // about accuracy otherwise.
                    if (ContextCompat.checkSelfPermission(view.getActivity(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        AppEventBus.post(LocationAccuracyEvent(
                                LocationAccuracyEvent.Accuracy.APPROX))
                    }
                    AppEventBus.post(PermissionHolder(PermissionHolder.Permission.DENIED))
                }
            }
            // Only a grant posts BackgroundLocationResultEvent(true); a denial goes to the
            // background branch of onEvent(LocationPermissionDeniedEvent).
            REQUEST_CODE_BACKGROUND_LOCATION -> {
                for (grantResult in grantResults) granted = granted and
                                                            (grantResult != -1)
                if (granted) {
                    AppEventBus.post(BackgroundLocationResultEvent(true))
                    AppEventBus.post(LocationPermissionAccessEvent(true, true))
                    AppEventBus.post(PermissionHolder(PermissionHolder.Permission.BACKGROUND))
                } else {
                    AppEventBus.post(LocationPermissionDeniedEvent(true))
                    AppEventBus.post(LocationPermissionAccessEvent(false, true))
                }
            }
            // READ_CALENDAR and WRITE_CALENDAR are requested together, so both must be granted for
            // a retry; any single denial cancels.
            REQUEST_CODE_CALENDAR -> {
                for (grantResult in grantResults) granted = granted and
                                                            (grantResult != -1)
                if (!granted) {
                    AppEventBus.post(RideCalendarCancelEvent())
                } else {
                    AppEventBus.post(RideCalendarRetryEvent())
                }
            }
            REQUEST_CODE_CAMERA -> {
                for (grantResult in grantResults) {
                    granted = granted and
                            (grantResult != -1)
                }
                if (granted) {
                    AppEventBus.post(CameraAllowedEvent())
                } else {
                    AppEventBus.post(CameraDeniedEvent())
                }
            }
            // A grant re-enters checkAccountsAndContacts, which now finds the permission held and
            // picks email or upload.
            REQUEST_CODE_CONTACTS_READ -> {
                for (grantResult in grantResults) granted = granted and
                                                            (grantResult != -1)

                if (granted) {
                    checkAccountsAndContacts(true)
                } else {
                    requestContactsRationale()
                }
            }
        }
    }

    /**
     * This when is an expression over the reason with no else branch, so a new ForceLogoutReason
     * constant will not compile until it gets a branch here.
     */
    private fun getLogoutMessage(reason: ForceLogoutReason): String = when (reason) {
        ForceLogoutReason.GENERIC -> {
            ResourceProvider.getString(R.string.logout_session_expired_message)
        }
        ForceLogoutReason.PROFILE_UPDATE -> {
            ResourceProvider.getString(R.string.logout_profile_update_message)
        }
    }

    /**
     * Does nothing when no driver state has been saved, so it never creates a state, only
     * overwrites one.
     */
    private fun setDriverAvailable() {
        if (driverPreferences.isDriverStateSaved) {
            driverPreferences.setDriverState(MdDriverState.AVAILABLE)
        }
    }

    fun openAvailableRides() {
        trackEvent(EventLogger.ParamValue.AVAILABLE_RIDES.value)
        AppEventBus.post(DriverAreaEvent(EventTypes.AVAILABLE_RIDES))
    }

    fun openPastRides() {
        trackEvent(EventLogger.ParamValue.PAST_RIDES.value)
        AppEventBus.post(DriverAreaEvent(EventTypes.PAST_RIDES))
    }

    fun openMore() {
        trackEvent(EventLogger.ParamValue.MORE.value)
        AppEventBus.post(DriverAreaEvent(EventTypes.SETTINGS))
    }

    /**
     * Shown after fine location is denied. grant is read once, when the dialog is built. If the
     * system still offers a rationale, the button says Allow and re-runs the check with rationale.
     * If not, the button opens the app's details settings, whose return is handled under
     * REQUEST_CODE_APP_SETTINGS.
     */
    private fun showFineLocationDialog() {
        val grant = ActivityCompat.shouldShowRequestPermissionRationale(view.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
        val context = view.getContext()
        val title = ResourceProvider.getString(R.string.location_permission_title)
        val message = ResourceProvider.getString(R.string.location_permission_denied_message)
        val positiveString = if (grant) {
            ResourceProvider.getString(R.string.generic_allow)
        } else {
            ResourceProvider.getString(R.string.app_settings)
        }

        AppEventBus.post(
            DialogMessage(context, message, title, positiveString, {
                if (grant) {
                    AppEventBus.post(LocationPermissionCheckEvent(true))
                } else {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", view.getContext().packageName, null)
                    intent.data = uri
                    view.getActivity().startActivityForResult(intent, REQUEST_CODE_APP_SETTINGS)
                }
            }, cancelable = false))
    }

    /**
     * The same two-way choice as showFineLocationDialog, but for background location. Below
     * Android Q there is no background permission to explain, so the check is simply re-run.
     */
    private fun showBackgroundLocationDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val grant = ActivityCompat.shouldShowRequestPermissionRationale(view.getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            val context = view.getContext()
            val title = ResourceProvider.getString(R.string.location_permission_title)
            val message = ResourceProvider.getString(R.string.location_background_permission_denied_settings_message)
            val positiveString = if (grant) {
                ResourceProvider.getString(R.string.generic_allow)
            } else {
                ResourceProvider.getString(R.string.app_settings)
            }

            AppEventBus.post(
                DialogMessage(context, message, title, positiveString, {
                    if (grant) {
                        AppEventBus.post(LocationPermissionCheckEvent(true))
                    } else {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri = Uri.fromParts("package", view.getContext().packageName, null)
                        intent.data = uri
                        view.getActivity().startActivityForResult(intent, REQUEST_CODE_APP_SETTINGS)
                    }
                }, cancelable = false))
        } else {
            AppEventBus.post(LocationPermissionCheckEvent(true))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CheckFragmentsEvent) {
        // Answers through the event's callback: false as soon as any attached fragment is a
        // SizedItem, LayerTwoItem, ScreenInfo or ConstantProvider, and true otherwise, including
        // when no fragments are attached. Only the support manager's own fragments are scanned,
        // not their child fragments.
        for (fragment in view.getSupportFragmentManager().fragments) {
            if (fragment is SizedItem || fragment is LayerTwoItem || fragment is ScreenInfo || fragment is ConstantProvider) {
                event.callback(false)
                return
            }
        }

        event.callback(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VehicleLeaveSuccessEvent) {
        // Shows a long success message, then closes the progress overlay tagged with the view's
        // simple class name, which also drops that tag from pendingFeedback.
        val feedbackMessage = MdFeedbackMessage(
                ResourceProvider.getString(R.string.vehicle_leave_success_message),
                duration = MdFeedbackMessage.Duration.LONG, messageType = MdFeedbackMessage.MessageType.SUCCESS)

        AppEventBus.post(ShowFeedbackEvent(feedbackMessage))
        AppEventBus.post(HideProgressOverlayEvent(view.javaClass.simpleName, false))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VehicleLeftEvent) {
        // The same overlay close as after a successful leave, without any message.
        AppEventBus.post(HideProgressOverlayEvent(view.javaClass.simpleName, false))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DriverAreaEvent) {
        // Receives the events the open* methods post, as well as any posted elsewhere; types
        // without a tab fall into the empty else and are ignored.
        when (event.type) {
            EventTypes.AVAILABLE_RIDES -> view.setSelectedTab(R.id.nav_available_rides)
            EventTypes.TIMELINE -> view.setSelectedTab(R.id.nav_rides)
            EventTypes.PAST_RIDES -> view.setSelectedTab(R.id.nav_past_rides)
            EventTypes.SETTINGS -> view.setSelectedTab(R.id.nav_more)
            else -> {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ResetEvent) {
        // Casts the view to MainActivity to read its focused view, so this handler requires the
        // view to be that activity; with nothing focused, a null window token is passed.
        val inputManager = view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocusedView = (view as MainActivity).currentFocus
        inputManager.hideSoftInputFromWindow(currentFocusedView?.windowToken, 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FocusSearchEvent) {
        val inputManager = view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(event.view, InputMethodManager.SHOW_IMPLICIT)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SetStatusBarColorEvent) {
        view.setRefreshing(event.blackStatusBarIcons)
    }

    /**
     * Sticky, so the last EnvironmentChangedEvent posted is delivered as soon as this presenter
     * registers, and the view gets the current environment even if it changed earlier.
     * MAIN_ORDERED queues the call on the main thread instead of running it inside the poster's
     * call.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    @Throws(IllegalAccessException::class)
    fun onEvent(event: EnvironmentChangedEvent) {
        view.applyEnvironment(event.environment)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FragmentOptions) {
        val fragment = event.fragment
        // A fragment that is not Defaults only releases the lock and leaves the busy state as it
        // was. A Defaults fragment sets lock and busy together: both true for an ActiveTabScreen
        // and both false otherwise.
        if (fragment !is Defaults) {
            view.setLocked(false)
            return
        }
        if (fragment is ActiveTabScreen) {
            view.setLocked(true)
            view.setBusy(true)
        } else {
            view.setLocked(false)
            view.setBusy(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ErrorEvent) {
        view.showFeedback(event.feedbackMessage)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StopRefreshEvent) {
        view.resetState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowFeedbackEvent) {
        // Dropped entirely, not queued, while the offline banner is up.
        if (offlineNotified) return

        val message: String
        val msgType = event.feedbackMessage.messageType
        message = when (msgType) {
            // ERROR messages prefer the text resolved from errorConstant; a null or blank constant
            // falls back to the message carried by the event.
            MdFeedbackMessage.MessageType.ERROR -> if (event.feedbackMessage.errorConstant.isNullOrBlank()) {
                event.feedbackMessage.message
            } else {
                ErrorMessageResolver.instance.getErrorMessage(
                        event.feedbackMessage.errorConstant)
            }
            MdFeedbackMessage.MessageType.SUCCESS -> event.feedbackMessage.message
        }
        // Auto-hide is on for every duration except INFINITE, and that duration's length is passed
        // along.
        view.showMessage(message, event.feedbackMessage.messageType,
                         event.feedbackMessage.duration != MdFeedbackMessage.Duration.INFINITE,
                         event.feedbackMessage.duration.durationLength)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HideFeedbackEvent) {
        // Handled by view.logout(), the same view call made in the reconnect branch of
        // onEvent(NetworkStatusEvent).
        view.logout()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LocationPermissionRequestEvent) {
        // Both fine and background location must already be held to skip the dialog. Otherwise a
        // non-cancelable explanation is shown whose only button re-runs the check with rationale
        // allowed.
        if (ContextCompat.checkSelfPermission(view.getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(view.getActivity(),
                Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            AppEventBus.post(LocationPermissionCheckEvent(true))
        } else {
            val context = view.getContext()
            val title = ResourceProvider.getString(R.string.location_permission_title)
            val message = ResourceProvider.getString(R.string.location_background_permission_denied_message)
            val positiveString = ResourceProvider.getString(R.string.generic_allow)

            AppEventBus.post(
                DialogMessage(context, message, title, positiveString, { AppEventBus.post(LocationPermissionCheckEvent(true)) }, cancelable = false))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ResolutionRequestEvent) {
        try {
            // Starts the system dialog from the resolvable exception, and its result comes back
            // under REQUEST_CODE_SHOW_LOCATION_SETTINGS. A SendIntentException is swallowed, in
            // which case no follow-up event is posted.
            event.exception.startResolutionForResult(view.getActivity(), REQUEST_CODE_SHOW_LOCATION_SETTINGS)
        } catch (ignored: IntentSender.SendIntentException) {
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LocationPermissionCheckEvent) {
        // Entry point of the location flow. With fine location held, it moves straight on to
        // background location. Otherwise, showRationale plus a system rationale shows an
        // Allow/Cancel dialog: Allow re-posts this event with false, so the second pass requests
        // the permission instead of looping into the dialog, and Cancel reports a fine-location
        // denial. Every other case requests directly, and the answer arrives under
        // REQUEST_CODE_FINE_LOCATION.
        if (ContextCompat.checkSelfPermission(view.getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestBackgroundLocation()
        } else {
            if (event.showRationale && ActivityCompat.shouldShowRequestPermissionRationale(view.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                val context = view.getContext()
                val title = ResourceProvider.getString(R.string.location_permission_title)
                val message = ResourceProvider.getString(R.string.location_permission_message)
                val allowString = ResourceProvider.getString(R.string.generic_allow)
                val cancelString = ResourceProvider.getString(R.string.generic_cancel)

                AppEventBus.post(
                    DialogMessage(context, message, title, allowString,
                        { AppEventBus.post(LocationPermissionCheckEvent(false)) },
                        cancelString,
                        { AppEventBus.post(LocationPermissionDeniedEvent(false)) }, cancelable = false))
            } else {
                ActivityCompat.requestPermissions(view.getActivity(),
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        REQUEST_CODE_FINE_LOCATION)
            }
        }
    }

    /**
     * BACKGROUND mode runs this on the posting thread when that is not the main thread, and on a
     * background thread otherwise. The handler only builds strings and posts a DialogMessage,
     * leaving display to that event's subscriber; OK posts LocationSettingsOkEvent.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: LocationServiceDisabledEvent) {
        val context = view.getContext()
        val title = ResourceProvider.getString(R.string.location_service_title)
        val message = ResourceProvider.getString(R.string.location_service_message)
        val okString = ResourceProvider.getString(R.string.generic_ok)

        AppEventBus.post(
            DialogMessage(context, message, title, okString,
                { AppEventBus.post(LocationSettingsOkEvent()) }, cancelable = false))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: LocationPermissionDeniedEvent) {
        // Picks the dialog by which permission was denied, background or fine location; both
        // builders only post events, so this also runs off the main thread.
        if (event.isBackgroundLocationPermissionDenied) {
            showBackgroundLocationDialog()
        } else {
            showFineLocationDialog()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OverlayPermissionRequestEvent) {
        // Below M no overlay grant is needed; then, as when the grant is already held, the grant
        // is posted at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(view.getContext())) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + view.getContext().packageName))
            view.getActivity().startActivityForResult(intent, REQUEST_CODE_OVERLAY_PERMISSION)
        } else {
            AppEventBus.post(OverlayPermissionGrantedEvent())
        }
    }

    /** Overlays may be drawn: the floating bubble that leads back to the app is shown. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OverlayPermissionGrantedEvent) {
        view.getContext().startService(Intent(view.getContext(), FloatingAppWidgetService::class.java))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CalendarPermissionDeniedEvent) {
        // The request path is taken only when neither calendar permission is held; if either one
        // is granted, the flow goes straight to RideCalendarRetryEvent. The dialog follows the
        // same showRationale pattern as the camera and location checks: Allow re-posts with false,
        // and Cancel posts RideCalendarCancelEvent.
        if (ContextCompat.checkSelfPermission(view.getActivity(),
                Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(view.getActivity(),
                Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            if (event.showRationale &&
                (ActivityCompat.shouldShowRequestPermissionRationale(view.getActivity(), Manifest.permission.READ_CALENDAR) ||
                 ActivityCompat.shouldShowRequestPermissionRationale(view.getActivity(), Manifest.permission.WRITE_CALENDAR))) {
                val context = view.getContext()
                val title = ResourceProvider.getString(R.string.calendar_permission_required_title)
                val message = ResourceProvider.getString(R.string.add_to_calendar_permission_message)
                val allowString = ResourceProvider.getString(R.string.generic_allow)
                val cancelString = ResourceProvider.getString(R.string.generic_cancel)

                AppEventBus.post(DialogMessage(context, message, title, allowString,
                        { AppEventBus.post(CalendarPermissionDeniedEvent(false)) }, cancelString,
                        { AppEventBus.post(RideCalendarCancelEvent()) }, cancelable = false))
            } else {
                ActivityCompat.requestPermissions(view.getActivity(),
                        arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
                        REQUEST_CODE_CALENDAR)
            }
        } else {
            AppEventBus.post(RideCalendarRetryEvent())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CameraPermissionEvent) {
        // A held permission short-circuits to CameraAllowedEvent. Otherwise the rationale dialog
        // or the system request runs, and the request's result comes back under
        // REQUEST_CODE_CAMERA as CameraAllowedEvent or CameraDeniedEvent.
        if (ContextCompat.checkSelfPermission(view.getActivity(),
                android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            AppEventBus.post(CameraAllowedEvent())
        } else {
            if (event.showRationale &&
                ActivityCompat.shouldShowRequestPermissionRationale(view.getActivity(),
                        android.Manifest.permission.CAMERA)) {
                val context = view.getContext()
                val title = ResourceProvider.getString(R.string.camera_permission_required_title)
                val message = ResourceProvider.getString(R.string.camera_permission_denied_message)
                val allowString = ResourceProvider.getString(R.string.generic_allow)
                val cancelString = ResourceProvider.getString(R.string.generic_cancel)

                AppEventBus.post(DialogMessage(context, message, title, allowString,
                        { AppEventBus.post(CameraPermissionEvent(false)) }, cancelString,
                        { AppEventBus.post(CameraDeniedEvent()) }, cancelable = false))
            } else {
                ActivityCompat.requestPermissions(view.getActivity(),
                        arrayOf(android.Manifest.permission.CAMERA),
                        REQUEST_CODE_CAMERA)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: ShowDialogRequestEvent) {
        // The entry is recorded before the check, so a second key makes the size 2 and is held
        // back. Example: keys A then B arrive while enabled; A shows at size 1 and B only waits at
        // size 2. A repeated key overwrites its value and shows again if it is the only entry.
        pendingFeedback[event.key] = Pair(event.message, event.flag)
        if (pendingFeedback.size <= 1 && feedbackEnabled) {
            view.showDialog(event.message, event.flag)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: HideProgressOverlayEvent) {
        // Removing an absent tag changes nothing, and refresh runs whenever the map ends empty.
        // Removing an entry does not show the next waiting one; only setFeedbackEnabled(true)
        // replays a waiting entry.
        pendingFeedback.remove(event.tag)
        if (pendingFeedback.isEmpty()) {
            view.refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: SerializableToken) {
        // Clears every waiting entry, so the emptiness check then always passes and refresh always
        // runs. ForceLogoutEvent posts this event first.
        pendingFeedback.clear()
        if (pendingFeedback.isEmpty()) {
            view.refresh()
        }
    }

    /**
     * Sticky, so the last known status arrives on registration. Both branches are edge-triggered
     * by offlineNotified, and repeated events with the same status do nothing. Example:
     * connected=false shows the infinite banner and sets the flag; a second false is ignored;
     * connected=true then calls view.logout(), clears the flag and stops sound and vibration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: NetworkStatusEvent) {
        if (event.connected && offlineNotified) {
            view.logout()
            offlineNotified = false
            AppEventBus.post(StopSoundEvent())
            AppEventBus.post(StopVibrationEvent())
        }
        if (!event.connected && !offlineNotified) {
            // Auto-hide is false and the INFINITE length is passed, so the banner stays until the
            // reconnect branch runs.
            view.showMessage(ResourceProvider.getString(R.string.error_no_internet_connection),
                             MdFeedbackMessage.MessageType.ERROR, false, MdFeedbackMessage.Duration.INFINITE.durationLength)
            offlineNotified = true
            AppEventBus.post(SetRefreshingEvent())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RideNotificationEvent) {
        // Ride events carrying data are re-posted as UI requests with the view's context attached;
        // the four alert types below all map to ShowRideAlertEvent.
        AppEventBus.post(ShowNoVehicleSelectedDialogEvent(view.getContext(), event.ride,
                                             event.operatedByTypeIds, event.correlationId))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RideWrongVehicleEvent) {
        AppEventBus.post(ShowRideWrongVehicleDialogEvent(view.getContext(), event.ride,
                                                         event.operatedByTypeIds, event.correlationId))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VehicleUnassignedEvent) {
        AppEventBus.post(ShowRideNotificationEvent(view.getContext(), event.ride))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ArrivedAlert) {
        AppEventBus.post(ShowRideAlertEvent(view.getContext(), event))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StartRideAlert) {
        AppEventBus.post(ShowRideAlertEvent(view.getContext(), event))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EndRideAlert) {
        AppEventBus.post(ShowRideAlertEvent(view.getContext(), event))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RideReminderAlert) {
        AppEventBus.post(ShowRideAlertEvent(view.getContext(), event))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ForceLogoutEvent) {
        // Posted first so every waiting dialog entry is cleared before the logout dialog is
        // posted.
        AppEventBus.post(SerializableToken())

        val context = view.getContext()
        val title = ResourceProvider.getString(R.string.logout_session_expired_title)
        val message = getLogoutMessage(event.reason)
        val okString = ResourceProvider.getString(R.string.generic_ok)

        // The OK action is empty, so the dialog only informs.
        AppEventBus.post(DialogMessage(context, message, title, okString,
                { }))

        // deleteToken returns a Task that is not awaited, so the token deletion completes
        // asynchronously after this handler returns.
        FirebaseMessaging.getInstance().deleteToken()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CarClassesResetEvent) {
        view.hideKeyboard()
        // cancelAll removes every notification this app has shown, not only ride ones.
        val notificationManager = view.getActivity().getSystemService(
                Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActivityLifecycleTrigger) {
        // The flags are tested in the order create, resume, pause, and only the first true one
        // acts. Scheduling the log upload on create and navigating home on resume both require a
        // logged-in AuthTokenStore, built fresh from the context each time.
        if (event.isOnCreate) {
            if (AuthTokenStore(view.getContext()).isLoggedIn) {
                LogUploader.scheduleUpload(view.getContext())
            }
        } else if (event.isOnResume) {
            if (AuthTokenStore(view.getContext()).isLoggedIn) {
                view.navigateHome()
            }
        } else if (event.isOnPause) {
            view.hideKeyboard()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VehicleAutoUnassignedEvent) {
        // The alert shows only when the remote config flag is true in the currently activated
        // values; title and message come from the event.
        if (FirebaseRemoteConfig.getInstance().getBoolean("show_auto_unassigned_vehicle_alert")) {
            val context = view.getContext()
            val title = event.title
            val message = event.message
            val okString = ResourceProvider.getString(R.string.generic_ok)

            AppEventBus.post(DialogMessage(context, message, title, okString,
                    { }))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReservationReceivedEvent) {
        val reservation = event.reservation
        // The pickup time is formatted with the LOCALE_TIME pattern in the device's default time
        // zone, then handed on with the reservation's id, requisites and comments.
        AppEventBus.post(ReservationSummary(reservation.location.displayName,
                TimeFormatter.INSTANCE.formatPattern(reservation.pickupTime, "LOCALE_TIME", TimeZone.getDefault()), reservation.reservationId,
                reservation.requisites, reservation.comments))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReservationCheckErrorEvent) {
        showInfoDialog(ResourceProvider.getString(R.string.rms_call_check_error_title_confirm_reservation),
                ResourceProvider.getString(R.string.rms_call_check_error_ride_reassigned))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OpenUrlEvent) {
        // The URL string is parsed as is and handed to whichever app handles ACTION_VIEW for it.
        view.getActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
    }

    /** The More screen's legal row: the legal page, in the browser. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OpenLegalEvent) {
        AppEventBus.post(OpenUrlEvent(ResourceProvider.getString(R.string.settings_legal_url)))
    }

    /** The More screen's feature row: send the app log. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OpenFeatureOneEvent) {
        showLogUploadDialog()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(eventInitUploadLog: InitUploadLogEvent) {
        // Builds a name unique per attempt from the device id, an underscore and a random UUID;
        // for example, device id d1 gives d1_ followed by the UUID. The device id is read from a
        // new DriverPreferences on the view's context, not the injected one. The name is posted
        // first, then the upload route is logged as the update type.
        val uploadName = DriverPreferences(view.getContext()).deviceId + "_" + UUID.randomUUID()
        AppEventBus.post(UploadLogNameEvent(uploadName))
        AppEventBus.post(DriverAppLogEvent(EventLogger.ParamName.UPDATE_TYPE.value,
                EventLogger.ParamValue.UPDATE_TYPE_S3.value))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    @Throws(IOException::class)
    fun onEvent(event: LogUploadRequestEvent) {
        // When no log file exists, nothing is posted, neither success nor failure. When no body
        // can be built, LogUploadFailedEvent is posted. Otherwise the name from the request and
        // the body go out in LogUploadSendEvent.
        logFile()?.let {
            val requestBody = LogUploader.createRequestBody(it)
            if (requestBody == null) {
                AppEventBus.post(LogUploadFailedEvent())
            } else {
                AppEventBus.post(LogUploadSendEvent(event.uploadName, requestBody))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LogUploadSuccessEvent) {
        AppEventBus.post(ShowFeedbackEvent(MdFeedbackMessage(
                ResourceProvider.getString(R.string.error_logs_upload_success), messageType = MdFeedbackMessage.MessageType.SUCCESS)))

        // Upload state is cleared on the application context after the success message is posted.
        LogUploader.clearUploadState(view.getContext().applicationContext)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LogUploadFailedEvent) {
        // Failure uses the generic API error text, with the message's default type and duration.
        AppEventBus.post(ShowFeedbackEvent(MdFeedbackMessage(
                ResourceProvider.getString(R.string.error_generic_api))))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LogoutCleanupEvent) {
        // After logout cleanup, a log upload is scheduled without the login check used on create,
        // and then the view returns home.
        LogUploader.scheduleUpload(view.getContext())
        view.navigateHome()
    }

    /**
     * Always resolved against the application context; shared by the email and upload routes.
     */
    private fun logFile() = LogUploader.logFile(view.getContext().applicationContext)

    /**
     * Only posts BottomNavigationEvent with the tab's value; any logging happens in that event's
     * subscriber.
     */
    private fun trackEvent(name: String) {
        AppEventBus.post(BottomNavigationEvent(name))
    }

    /**
     * Codes 1000, 1003 and 1007 return through handleActivityResult, and 1001, 1002 and 1004 to
     * 1006 through handlePermissionResult. They must stay distinct, because each is the only key
     * used to pick a branch.
     */
    companion object {

        private const val REQUEST_CODE_OVERLAY_PERMISSION = 1003
        private const val REQUEST_CODE_SHOW_LOCATION_SETTINGS = 1000
        private const val REQUEST_CODE_APP_SETTINGS = 1007

        private const val REQUEST_CODE_FINE_LOCATION = 1001
        private const val REQUEST_CODE_BACKGROUND_LOCATION = 1002
        private const val REQUEST_CODE_CALENDAR = 1004
        private const val REQUEST_CODE_CAMERA = 1005
        private const val REQUEST_CODE_CONTACTS_READ = 1006
    }

    fun dismissFeedbackBanner() {
        // Handed to the inherited execute instead of being posted on AppEventBus here.
        execute(HideFeedbackEvent())
    }

    fun handleIntent(intent: Intent) {
        // Wraps the intent in DeepLinkIntent inside an FcmTokenRequestEvent; nothing is read from
        // the intent in this class.
        AppEventBus.post(FcmTokenRequestEvent(DeepLinkIntent(intent)))
    }

    fun hideOfflineBanner() {
        execute(HideOfflineRequest())
    }
}
