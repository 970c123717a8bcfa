package unnamed

import android.content.Context
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The app log file and its upload: an upload is started once per pending state (InitUploadLogEvent
 * → name → pre-signed URL → LogUploadRequestEvent → body); a successful upload clears the state.
 */
object LogUploader {

    private const val PREFS = "md_log_upload"
    private const val KEY_PENDING = "upload_pending"

    /** Where the app writes its log (FileLogger). */
    fun logPath(context: Context): File = File(File(context.filesDir, "logs"), "driver.log")

    /** The log the app writes, or null while there is none. */
    fun logFile(context: Context): File? = logPath(context).takeIf { it.isFile && it.length() > 0 }

    /** Starts an upload of the log when there is a log and no upload is pending yet. */
    fun scheduleUpload(context: Context) {
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (logFile(context.applicationContext) == null || prefs.getBoolean(KEY_PENDING, false)) return
        prefs.edit().putBoolean(KEY_PENDING, true).apply()
        AppEventBus.post(InitUploadLogEvent())
    }

    fun clearUploadState(context: Context) {
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_PENDING).apply()
    }

    /** The log file as an upload body, or null when it can't be read. */
    fun createRequestBody(file: File): RequestBody? =
        if (file.canRead()) file.asRequestBody("application/octet-stream".toMediaType()) else null
}
