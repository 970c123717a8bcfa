package unnamed

import android.content.Context

/**
 * The driver marks ride [reservationId] as arrived while still away from the pickup: the warning
 * asks first; [onConfirm] goes on with the arrival.
 */
class DistanceWarningEvent(val context: Context, val reservationId: String, val onConfirm: () -> Unit)
