/*
 * Sends a WebView's content to the system print service as a monochrome, landscape A4 job with no
 * margins. The job name is "Name Board".
 */
package unnamed

import android.content.Context
import android.os.Build
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.webkit.WebView

class WebPagePrinter(private val view: ContextProvider) {

    fun printWebView(webView: WebView) {
        val attributes = PrintAttributes.Builder()
                .setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME)
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4.asLandscape())
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build()

        // From Lollipop on, this uses the overload that takes a document name; older versions use
        // the deprecated no-argument form.
        val adapter: PrintDocumentAdapter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.createPrintDocumentAdapter("Name Board")
        } else {
            @Suppress("Deprecation")
            webView.createPrintDocumentAdapter()
        }

        // The injected ContextProvider supplies the Context that looks up the print service.
        val printManager = view.context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        printManager.print("Name Board", adapter, attributes)
    }
}
