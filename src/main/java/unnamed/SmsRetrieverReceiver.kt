/*
 * Handles SMS Retriever broadcasts. On success it extracts the code from the message with
 * SmsCodeExtractor and passes it to the listener. On timeout it posts an ErrorEvent. Built with
 * the no-argument constructor, the listener stays null and extracted codes are dropped.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.norrono.driver.kit.model.MdFeedbackMessage

class SmsRetrieverReceiver: BroadcastReceiver {
    private var listener: SmsOtpListener? = null
    constructor()
    constructor(listener: SmsOtpListener) {
        this.listener = listener
    }
    override fun onReceive(context: Context?, intent: Intent?) {
        // Other actions and a null intent are ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent.extras
            // A missing status extra makes this cast throw.
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
            // Status codes other than success and timeout are ignored.
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    val message = intent.extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    listener?.fillOtp(SmsCodeExtractor.extract(message))
                }
                CommonStatusCodes.TIMEOUT -> {
                    AppEventBus.post(ErrorEvent(
                            MdFeedbackMessage(Environment2.getString(StringRes.sms_timeout))
                    ))
                }
            }
        }
    }
}
