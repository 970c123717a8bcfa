/*
 * Copies text to the system clipboard when a CopyToClipboardEvent arrives: onEvent runs on the
 * main thread, gets the ClipboardManager from the stored context, wraps the event's label and data
 * as a plain-text clip and sets it as the primary clip.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Clipboard event handler to handle event to copy some content to clipboard.
 * */

class ClipboardEventHandler(
    applicationContext: Context
) : EventSubscriber() {

    private val appContext = applicationContext

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CopyToClipboardEvent) {
        val clipboard = appContext.getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager
        val clip = ClipData.newPlainText(
            event.label,
            event.data
        )
        clipboard.setPrimaryClip(clip)
    }
}
