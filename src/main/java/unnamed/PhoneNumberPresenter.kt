package unnamed

import com.norrono.driver.MdApplication
import com.norrono.driver.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Presenter of the phone number step: it shows the number saved by the last login, asks for a
 * login code for the number entered (OtpDoGenerateEvent) and goes on to the code entry once the
 * code was sent. A failure is shown by the request's own feedback message.
 */
class PhoneNumberPresenter(private val view: PhoneNumberView) : BasePresenter2() {

    fun start() {
        register()
        val saved = MdApplication.getDriverSavedMobileNumberPreferences(MdApplication.appComponent())
        saved.savedCountryCode?.let { view.setPhonePrefix(it) }
        saved.savedMobile?.let { view.setPhoneNumber(it) }
    }

    fun stop() {
        unregister()
    }

    fun submitPhoneNumber(phonePrefix: String, phoneNumber: String) {
        postEvent(OtpDoGenerateEvent(phonePrefix, phoneNumber, false))
    }

    fun openPrivacyPolicy() {
        postEvent(OpenUrlEvent(Environment2.getString(R.string.privacy_policy_url)))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OtpSentEvent) {
        view.onContinueClicked()
    }
}
