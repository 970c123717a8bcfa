package unnamed

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The files of an issue report, kept in the app's cache: the screenshots the driver picked are
 * copied into "merged/" with a feedback file that describes the app and the device, and zipped
 * into "report_issue" for the upload.
 */
object ReportIssueFiles {

    private const val MERGED_DIRECTORY = "merged/"
    private const val FEEDBACK_FILE_NAME = "feedback.txt"

    /** The cache directory [name], made when missing. */
    fun getDirectory(context: Context, name: String): File = File(context.cacheDir, name).apply { mkdirs() }

    fun deleteDirectory(context: Context, name: String) {
        File(context.cacheDir, name).deleteRecursively()
    }

    /** The name the picked content is shown under (its display name, else the last part of its Uri). */
    fun getFileName(context: Context, uri: Uri): String {
        val displayName = try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        } catch (e: RuntimeException) {
            null
        }
        return displayName?.takeIf { it.isNotBlank() } ?: uri.lastPathSegment ?: uri.toString()
    }

    /** Copies the picked content into "merged/"; null when it cannot be read. */
    fun copyUriToFile(context: Context, uri: Uri): File? {
        val file = File(getDirectory(context, MERGED_DIRECTORY), File(getFileName(context, uri)).name)
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { stream -> FileOutputStream(file).use { stream.copyTo(it) } }
            file
        } catch (e: IOException) {
            null
        } catch (e: SecurityException) {
            null
        }
    }

    /** The feedback file of the report: the app, its version and the device it runs on. */
    fun createFeedbackFile(context: Context): File? {
        val file = File(getDirectory(context, MERGED_DIRECTORY), FEEDBACK_FILE_NAME)
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return try {
            file.writeText(
                """
                app: ${context.packageName}
                version: ${info.versionName} (${info.versionCode})
                android: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})
                device: ${Build.MANUFACTURER} ${Build.MODEL}
                locale: ${Locale.getDefault()}
                time zone: ${TimeZone.getDefault().id}
                created: ${TimeFormatter.formatPattern(Date(), "ISO_OFFSET_DATE_TIME")}
                """.trimIndent() + "\n"
            )
            file
        } catch (e: IOException) {
            null
        }
    }

    /** Zips [files] (flat, by name) into [path]; null when the zip cannot be written. */
    fun zipFiles(path: String, files: List<File>): File? = try {
        val zip = File(path)
        zip.parentFile?.mkdirs()
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            files.forEach { file ->
                out.putNextEntry(ZipEntry(file.name))
                FileInputStream(file).use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        zip
    } catch (e: IOException) {
        null
    }

    fun createRequestBody(file: File): RequestBody? =
        if (file.canRead()) file.asRequestBody("application/zip".toMediaType()) else null
}
