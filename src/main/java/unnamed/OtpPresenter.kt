package unnamed

import com.google.android.gms.auth.api.phone.SmsRetriever
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Presenter of a code entry: while started it takes the code typed or read from the SMS, sends it
 * for checking, and lets the driver ask for a new code after the countdown or change the number.
 * Subclasses say how a code is checked and resent.
 */
abstract class OtpPresenter(protected val view: OtpVerificationView) : BasePresenter2() {

    fun start() {
        register()
        view.registerSmsReceiver()
        // Play services listens for the code's SMS from now on and hands it to the receiver
        // (SMS_RETRIEVED).
        SmsRetriever.getClient(view.context).startSmsRetriever()
        view.startResendTimer()
    }

    fun detach() {
        unregister()
    }

    fun verifyOtp(otp: String) {
        view.showLoading()
        sendOtp(otp)
    }

    fun resendOtp() {
        requestNewOtp()
    }

    fun changeNumber() {
        view.navigateBack()
    }

    /** Sends [otp] to be checked for the view's number. */
    protected abstract fun sendOtp(otp: String)

    /** Asks for a new code for the view's number. */
    protected abstract fun requestNewOtp()

    /** A new code was sent: the countdown to the next resend starts again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OtpSentEvent) {
        view.startResendTimer()
    }
}
