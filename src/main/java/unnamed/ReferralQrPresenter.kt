/*
 * Turns a referral link into a QR bitmap, prints a single A4 page with that QR, and records
 * tracking events for the save, share and open actions. printReferralQr builds the QR first
 * through createQrBitmap and then hands PrintManager a one-page adapter whose drawing block lays
 * out the content top to bottom. It does this by carrying a running baseline, yPosition, through
 * the block. The share action is forwarded to the view, and opening the screen only tracks an
 * event.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.print.PrintAttributes
import android.print.PrintManager
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import java.util.Locale

class ReferralQrPresenter(private val view: ReferralQrView) :
    BasePresenter3() {

    /**
     * Encodes the base URL and the code joined with no separator as a QR code at the requested
     * pixel size. On WriterException the stack trace is printed and null is returned, so callers
     * must handle a missing bitmap.
     */
    fun createQrBitmap(referralBaseUrl: String, referralCode: String, width: Int, height: Int): Bitmap? {
        var qrBitmap: Bitmap? = null

        val writer = MultiFormatWriter()
        try {
            val bitMatrix = writer.encode(referralBaseUrl + referralCode, BarcodeFormat.QR_CODE, width, height)
            qrBitmap = QrBitmapConverter().toBitmap(bitMatrix)
        } catch (exception: WriterException) {
            exception.printStackTrace()
        }

        return qrBitmap
    }

    fun printReferralQr(context: Context, referralBaseUrl: String, referralCode: String) {
        // The event is tracked before any bitmap or print work, so it is recorded even if the
        // print dialog is later cancelled.
        track(QrCodeSaveEvent())

        // Treated as nullable below. With no logo, nothing is drawn at the top and the title
        // baseline starts from 0 plus its margin.
        val logoResources =  BitmapUtils.getBitmapFromDrawableRes(context, IconIds.printLogo)

        // Width and height come from the same dimension, truncated to whole pixels, so the QR is
        // square. If encoding failed this is null: the QR is skipped and the code text lands just
        // below the prompt.
        val qrBitmap = createQrBitmap(referralBaseUrl, referralCode,
            context.resources.getDimension(DimenIds.qrCodeSize).toInt(),
            context.resources.getDimension(DimenIds.qrCodeSize).toInt())

        val sManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager


        val builder = PrintAttributes.Builder()
        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4)

        // Page layout: logo, driver title, prompt, QR code and the upper-cased referral code, each centred
        sManager.print(
            JOB_NAME,
            // One page, drawn by the block below.
            PdfPrintAdapter(
                context.applicationContext,
                1,
                "pdf_referral_qr_code",
                { canvas, paint, _, page ->

                    val canvasWidth = page.info.pageWidth

                    logoResources?.let {
                        // The logo's top edge is offset by the referral-code text size dimension,
                        // not by a margin dimension.
                        canvas.drawBitmap(
                            it,
                            (canvasWidth - it.width) / 2f,
                            context.resources.getDimension(DimenIds.referralCodeTextSize),
                            paint
                        )
                    }

                    var yPosition: Float

                    val bounds = Rect()

                    val driverName =
                        context.getString(StringResIds.driverQrTitle, DriverPreferences(context).driverName)
                    paint.textSize = context.resources.getDimension(DimenIds.titleTextSize)
                    paint.color = ContextCompat.getColor(context, TextColorIds.titleText)
                    paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                    // Bounds are measured with the bold title paint so the horizontal centring
                    // matches the drawn text; drawText's y is the text baseline.
                    paint.getTextBounds(driverName, 0, driverName.length, bounds)

                    // Title baseline is the logo height plus the top margin. For example, a 120 px
                    // logo and a 24 px margin give 144.
                    yPosition = (logoResources?.height?.toFloat()
                        ?: 0f) + context.resources.getDimension(DimenIds.titleMarginTop).toInt()

                    canvas.drawText(
                        context.getString(StringResIds.driverQrTitle, DriverPreferences(context).driverName),
                        (canvasWidth - bounds.width()) / 2f,
                        yPosition,
                        paint
                    )

                    val scan_to_get_instant_quote = context.getString(StringResIds.addFavoriteDriver)
                    // The paint is unchanged since the title, so the prompt is measured and drawn
                    // in the title's size, colour and bold face.
                    paint.getTextBounds(
                        scan_to_get_instant_quote,
                        0,
                        scan_to_get_instant_quote.length,
                        bounds
                    )

                    // Moves the baseline down by the title text size, for example 144 + 32 = 176.
                    yPosition += context.resources.getDimension(DimenIds.titleTextSize).toInt()

                    canvas.drawText(
                        context.getString(StringResIds.addFavoriteDriver),
                        (canvasWidth - bounds.width()) / 2f,
                        yPosition,
                        paint
                    )

                    // The QR's top edge sits one prompt-bounds height below the prompt baseline.
                    yPosition += bounds.height()

                    qrBitmap?.let {
                        canvas.drawBitmap(
                            it,
                            (canvasWidth - it.width) / 2f,
                            yPosition,
                            paint
                        )
                    }

                    // Only size and colour change; the bold typeface set for the title still
                    // applies to the code.
                    paint.textSize = context.resources.getDimension(DimenIds.referralCodeTextSize)
                    paint.color = ContextCompat.getColor(context, TextColorIds.referralCodeText)

                    paint.getTextBounds(
                        referralCode.uppercase(Locale.getDefault()),
                        0,
                        referralCode.length,
                        bounds
                    )

                    // Code baseline is the QR top plus the QR height plus the code text size. For
                    // example, 200 + 300 + 40 = 540.
                    yPosition += (qrBitmap?.height?.toFloat()
                        ?: 0f) + context.resources.getDimension(DimenIds.referralCodeTextSize)


                    canvas.drawText(
                        referralCode.uppercase(Locale.getDefault()),
                        (canvasWidth - bounds.width()) / 2f,
                        yPosition,
                        paint
                    )
                }),
            builder.build()
        )
    }

    /**
     * Tracks first, then leaves building and sending the share content to the view.
     */
    fun onShareClicked(referralBaseUrl: String, referralCode: String) {
        track(QaCodeShareLinkEvent())
        view.shareReferral(referralBaseUrl, referralCode)
    }

    fun openReferralScreen() {
        // Records the screen-open event only; no navigation happens here.
        track(OpenActivityEvent(ReferralQrFragment::class.java))
    }

    companion object {
        /**
         * Job name passed to PrintManager for the print job.
         */
        private const val JOB_NAME = "driver_qr_code"
    }
}
