package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.exifinterface.media.ExifInterface
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Singleton class that holds useful methods to work with [Bitmap]
 */
object BitmapUtils {
    /**
     * Fix image rotation according to its EXIF orientation
     *
     * @param context [Context]
     * @param bitmap  bitmap to fix orientation
     * @param uri     [Uri]
     * @return [Bitmap]
     */
    @Throws(FileNotFoundException::class)
    private fun rotateByExif(context: Context, bitmap: Bitmap?, uri: Uri): Bitmap? {
        val inputStream = context.contentResolver.openInputStream(uri)
        var bit = bitmap
        // Returns null if the bitmap failed to decode or the uri cannot be opened.
        if (bit == null || inputStream == null) {
            inputStream?.close()
            return null
        }

        val exif = inputStream.use { ExifInterface(it) }
        // A missing tag reads as 0, which matches no branch, so the bitmap comes back unrotated;
        // any other orientation value is also left unrotated.
        val orientation = exif.getAttributeInt("Orientation", 0)
        // EXIF orientation values: 8 = rotated 270, 3 = rotated 180, 6 = rotated 90
        when (orientation) {
            8 -> {
                bit = rotateBitmap(bit, 270f)
            }
            3 -> {
                bit = rotateBitmap(bit, 180f)
            }
            6 -> {
                bit = rotateBitmap(bit, 90f)
            }
        }
        return bit
    }

    /**
     * Gets bitmap from the vector drawable by drawing [VectorDrawable] to the [Canvas]
     *
     * @param context Context
     * @param id      the resource id of VectorDrawable
     * @return Bitmap
     */
    private fun getBitmapFromVectorDrawable2(context: Context, id: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, id)
        if (drawable == null) return null
        var d = drawable
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            d = DrawableCompat.wrap(drawable).mutate()
        }
        try {
            // Intrinsic width and height must be positive; only OutOfMemoryError is caught below,
            // so other createBitmap failures propagate.
            val bitmap = Bitmap.createBitmap(
                d.intrinsicWidth,
                d.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
                ?: return null
            d.setBounds(
                0,
                0,
                bitmap.width,
                bitmap.height
            )
            val canvas = Canvas(bitmap)
            d.draw(canvas)
            return bitmap
        } catch (e: OutOfMemoryError) {
            // Out of memory is reported on the event bus and logged, and the caller gets null.
            AppEventBus.post(ErrorMessageEvent("OOM in getBitmapFromVectorDrawable(), Exception : " + e.localizedMessage))
            Logger2.getInstance().error(
                "Error",
                "OOM in getBitmapFromVectorDrawable(), Exception : " + e.localizedMessage
            )
            return null
        }

    }

    /**
     * Rotates given [Bitmap] with given angle
     *
     * @param bitmap [Bitmap] to rotate
     * @param angle  angle to rotate
     * @return [Bitmap]
     */
    private fun rotateBitmap(bitmap: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // Filtering smooths the result; a 90 or 270 degree turn swaps dimensions, so 400x300
        // becomes 300x400.
        val result = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
        // The source is recycled here, so callers must use only the returned bitmap afterwards.
        bitmap.recycle()
        return result
    }

    /**
     * Convert [Bitmap] to JPEG [ByteArray]
     *
     * @param source converted bitmap
     * @return [ByteArray]
     */
    fun toJpegBytes(source: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        // Quality 80 on the 0-100 scale; JPEG drops any alpha channel.
        source.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        val bytes = stream.toByteArray()
        return bytes
    }

    /**
     * Create [File] in [Environment.DIRECTORY_PICTURES] with
     * "MDriver" directory
     *
     * @param context current context
     * @return Image file
     */
    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val storageDir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MDriver")
        if (!storageDir.exists()) storageDir.mkdirs()
        // createTempFile adds a unique part after the prefix, so two calls in the same second
        // still get distinct names; it throws IOException if the directory is missing.
        return File.createTempFile("PNG_${timeStamp}_", ".png", storageDir)
    }

    /**
     * Convert [Bitmap] to [RequestBody]
     *
     * @param source converted bitmap
     * @return [RequestBody] allows using [Bitmap] in custom HTTP requests
     */
    fun toRequestBody(source: Bitmap?): RequestBody? {
        source?.let {
            return toJpegBytes(it).toRequestBody("application/octet-stream".toMediaTypeOrNull())
        }
        return null
    }


    /**
     * from drawable take Bitmap
     *
     * @param context    any context
     * @param drawableId @DrawableRes to Load
     * @return null if cant decode or [Bitmap] resource
     */
    fun getBitmapFromDrawableRes(context: Context, @DrawableRes drawableId: Int): Bitmap? =
        when (val drawable = ContextCompat.getDrawable(context, drawableId)) {
            is BitmapDrawable -> {
                drawable.bitmap
            }
            is VectorDrawable -> {
                // The resource is resolved again by id and drawn at its intrinsic size.
                getBitmapFromVectorDrawable2(context, drawableId)
            }
            else -> {
                // Any other drawable type yields null.
                null
            }
        }

    /**
     * to generate [BitmapDescriptor], at first we need to convert it to bitmap then bitmapDescriptor
     */
    fun toBitmapDescriptor(drawable: Drawable): BitmapDescriptor {

        // Overwrites the drawable's bounds; it must have a positive intrinsic size or createBitmap
        // throws.
        return Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        ).run {
            val canvas = Canvas(this)

            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)
            BitmapDescriptorFactory.fromBitmap(this)
        }

    }

    /**
     * this is alternate way of [toBitmapDescriptor] to draw an image from drawable as a [BitmapDescriptor]
     *
     * @param context [Context] to resolve drawable
     * @param drawableId to generate [Drawable] with specified id
     * @return [BitmapDescriptor] used as an image on Google Map
     */
    fun toBitmapDescriptorFromRes(context: Context, @DrawableRes drawableId: Int): BitmapDescriptor {
        // The id must resolve to a drawable; a null result fails this cast.
        val drawable = ContextCompat.getDrawable(context, drawableId) as Drawable
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * make a bitmap from crated view
     *
     * @param view the specified view, which is not yet drown
     * @return [Bitmap] instance that created from the given [view]
     */
    fun viewToBitmap(view: View): Bitmap {
        // Only an unmeasured view is measured, with UNSPECIFIED so it takes its natural size.
        if (view.measuredHeight <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        }
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Lays the view out at the origin with its measured size so drawing fills the bitmap.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Pick a new size from image.
     *
     * @param context           context
     * @param imageUri          the [Uri] image
     * @param reqHeightInPixels required Height
     * @param reqWidthInPixels  required Width
     * @return [Bitmap] pickend
     */
    fun decodeSampledBitmap(
        context: Context, reqWidthInPixels: Int, reqHeightInPixels: Int,
        imageUri: Uri
    ): Bitmap? {
        val options = BitmapFactory.Options()
        return try {
            // The first pass reads only the dimensions; that stream is then spent, so a second one
            // is opened for the real decode.
            context.contentResolver.openInputStream(imageUri).use { inputStream ->
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(inputStream, null, options)
                val (height: Int, width: Int) = options.run { outHeight to outWidth }
                options.inJustDecodeBounds = false
                // Requested sizes must be non-zero. For a 4000x3000 image with 1000x1000
                // requested: min(4, 3) = 3, which the decoder rounds down to 2; values below 1 act
                // as 1.
                options.inSampleSize = minOf(width / reqWidthInPixels, height / reqHeightInPixels)
                options.inPurgeable = true
            }
            (context.contentResolver.openInputStream(imageUri)).use { inputStream ->
                val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
                // Opens the uri a third time to read EXIF and may replace the decoded bitmap.
                rotateByExif(context, bitmap, imageUri)
            }
        } catch (fileNot: FileNotFoundException) {
            // Only a missing file becomes null; other failures propagate.
            fileNot.printStackTrace()
            null
        }
    }

    /**
     * Deletes the content behind [uri]
     *
     * @return true if anything was deleted
     */
    fun deleteUri(context: Context, uri: Uri) =
        context.contentResolver.delete(uri, null, null) > 0

}
