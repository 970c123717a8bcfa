package unnamed

/**
 * The intent the main screen was started or reopened with.
 */
data class DeepLinkIntent(val intent: android.content.Intent)
