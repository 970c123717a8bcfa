package unnamed

import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.appcompat.app.AlertDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows the app's warning dialogs (WarningDialogEvent): title, message and up to three buttons,
 * each running its action; with the event's alert sound and vibration.
 */
class MessageDraftManage : EventSubscriber() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WarningDialogEvent) {
        val builder = AlertDialog.Builder(event.context)
            .setMessage(event.message)
            .setCancelable(event.isCancelable)
        event.title?.let { builder.setTitle(it) }
        event.positiveLabel?.let { label -> builder.setPositiveButton(label) { _, _ -> event.positiveAction?.invoke() } }
        event.negativeLabel?.let { label -> builder.setNegativeButton(label) { _, _ -> event.negativeAction?.invoke() } }
        event.neutralLabel?.let { label -> builder.setNeutralButton(label) { _, _ -> event.neutralAction?.invoke() } }
        builder.show()
        if (event.isPlayAlertSound) playAlertSound(event.context)
        if (event.isPlayVibration) vibrate(event.context)
    }

    private fun playAlertSound(context: Context) {
        RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play()
    }

    private fun vibrate(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(VIBRATION_MILLIS)
        }
    }

    private companion object {
        const val VIBRATION_MILLIS = 500L
    }
}
