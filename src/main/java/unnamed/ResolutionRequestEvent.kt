package unnamed

/**
 * The location settings need a change the driver can make: show the system dialog.
 */
data class ResolutionRequestEvent(val exception: com.google.android.gms.common.api.ResolvableApiException)
