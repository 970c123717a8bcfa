package unnamed;

/**
 * Receives the code that SmsRetrieverReceiver read from a login SMS.
 */
public interface SmsOtpListener {
    void fillOtp(String otp);
}
