package unnamed

import android.content.Context

/**
 * Shows the photo instructions dialog in [context]; [isCloseButtonHidden] (the intrusive flow)
 * leaves out its close image.
 */
data class ShowFaceUploadDialogEvent(val context: Context, val isCloseButtonHidden: Boolean)
