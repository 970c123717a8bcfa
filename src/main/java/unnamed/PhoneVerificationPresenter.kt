package unnamed

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The login's code entry: a code is checked by logging in with it (ValidateOtpEvent); a new code
 * is a resent login code. A wrong code clears the boxes (its message is the request's feedback);
 * a completed login (TokenRequestEvent) ends the waiting.
 */
class PhoneVerificationPresenter(view: OtpVerificationView) : OtpPresenter(view) {

    override fun sendOtp(otp: String) {
        postEvent(ValidateOtpEvent(view.countryCode, view.phoneNumber, otp))
        postEvent(OtpSubmitEvent())
    }

    override fun requestNewOtp() {
        postEvent(OtpDoGenerateEvent(view.countryCode, view.phoneNumber, true))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedbackErrorEvent) {
        view.hideLoading()
        view.fillOtp("")
    }

    // Ahead of OnboardingStepHandler, whose closing of this screen detaches this presenter: the
    // progress overlay must be taken down first, or it stays over the main screen.
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onEvent(event: TokenRequestEvent) {
        view.hideLoading()
    }
}
