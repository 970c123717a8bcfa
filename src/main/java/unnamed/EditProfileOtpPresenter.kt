package unnamed

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The code entry of a mobile number change: a code is checked for the new number (verify-otp), a
 * new code is resent to it. A confirmed number closes the code entry and the edit-profile screen;
 * a wrong code clears the boxes (the edit-profile screen shows the error).
 */
class EditProfileOtpPresenter(view: OtpVerificationView) : OtpPresenter(view) {

    private val newMobileNumber get() = view.countryCode + view.phoneNumber

    override fun sendOtp(otp: String) {
        postEvent(VerifyOtpEvent(newMobileNumber, otp))
    }

    override fun requestNewOtp() {
        postEvent(ResendOtpEvent(newMobileNumber))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateDriverProfileDetailsFailedEvent) {
        view.hideLoading()
        view.fillOtp("")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MobileNumberChangedEvent) {
        view.hideLoading()
        postEvent(OpenActivityEvent(EditProfileFragment::class.java))
    }
}
