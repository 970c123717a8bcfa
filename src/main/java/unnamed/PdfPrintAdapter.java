/*
 * Lets the Android print framework print pages drawn by a caller-supplied callback. onLayout
 * replaces any open PdfDocument with a PrintedPdfDocument for the new attributes, converts the
 * media size from mils to 72-dpi points, and reports totalPages as the page count. onWrite starts
 * a page for each index inside the requested ranges, lets the callback draw it, writes the
 * document to the destination and closes it. The document field carries state from onLayout to
 * onWrite, so each write relies on a layout before it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;

import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class PdfPrintAdapter extends PrintDocumentAdapter {
    private final Context context;
    private final int totalPages;
    private final String pdfFileName;
    /**
     * Called once per written page with the page's canvas, a new Paint, the zero-based page index
     * and the page.
     */
    private final Function4<Canvas, Paint, Integer, PdfDocument.Page, Unit> canvasCallback;
    private int pageWidth;
    private int pageHeight;
    /**
     * Set by onLayout and set back to null when onWrite returns. While it is null, onWrite starts
     * no pages and writes nothing, yet still reports success.
     */
    private PdfDocument pdfDocument;

    public PdfPrintAdapter(Context context,
                           int totalPages,
                           String pdfFileName,
                           Function4<? super Canvas, ? super Paint, ? super Integer, ? super PdfDocument.Page, Unit> canvasCallback) {
        super();
        this.context = context ;
        this.totalPages = totalPages ;
        this.pdfFileName = pdfFileName ;
        this.canvasCallback = (Function4<Canvas, Paint, Integer, PdfDocument.Page, Unit>)canvasCallback;
    }

    private void drawPage(PdfDocument.Page page, int pageIndex) {
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        canvasCallback.invoke(canvas, paint, pageIndex, page);
    }

    private boolean isPageInRange(PageRange[] ranges, int pageNumber) {
        for (PageRange range : ranges) {
            // Both ends of a range are inclusive and compared against the zero-based index; a
            // range from 0 to 2 selects the first three pages.
            if (pageNumber >= range.getStart() && pageNumber <= range.getEnd()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {


        // Create a new PdfDocument with the requested page attributes
        if (pdfDocument != null) {
            // A layout repeated with new attributes discards the old document and every page
            // already in it.
            pdfDocument.close();
        }
        pdfDocument = new PrintedPdfDocument(context, newAttributes);

        // Get the physical page size and convert it to 72 dpi
        pageHeight = newAttributes.getMediaSize().getHeightMils() * 72 / 1000;
        // The multiply runs before the integer division, so a partial inch is kept. For example,
        // 11000 mils gives 792 points and 8500 mils gives 612.
        pageWidth = newAttributes.getMediaSize().getWidthMils() * 72 / 1000;

        // Check if cancellation is requested
        if (cancellationSignal.isCanceled()) {
            // The new document and page size are already set before cancellation is checked.
            callback.onLayoutCancelled();
            return;
        }

        // Return layout success if the page count is available
        if (totalPages > 0) {
            PrintDocumentInfo.Builder builder = new PrintDocumentInfo
                    .Builder(pdfFileName + ".pdf")
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(totalPages);

            PrintDocumentInfo info = builder.build();
            // Passing true reports the layout as changed on every call.
            callback.onLayoutFinished(info, true);
        } else {
            // Taken for any totalPages of zero or less.
            callback.onLayoutFailed("Page count is zero.");
        }
    }

    @Override
    public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        // Every index up to totalPages is checked in order, so the selected pages keep their
        // original page numbers.
        for (int i = 0; i < totalPages; i++) {
            if (isPageInRange(pageRanges, i)) {
                // Start the page with the desired layout and content
                PdfDocument.PageInfo newPage = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, i).create();
                if (pdfDocument != null) {
                    // PdfDocument allows one open page at a time, so each page is finished before
                    // the next one starts.
                    PdfDocument.Page page = pdfDocument.startPage(newPage);
                    if (page != null) {
                        // Check for cancellation
                        if (cancellationSignal != null && cancellationSignal.isCanceled()) {
                            callback.onWriteCancelled();
                            // Cancellation is checked after the page starts, and closing the whole
                            // document discards that page as well. Another onLayout is needed
                            // before the next write.
                            pdfDocument.close();
                            pdfDocument = null;
                            return;
                        }

                        // Draw the page content through the callback
                        drawPage(page, i);

                        // Finish the page rendering
                        if (pdfDocument != null) {
                            // finishPage must come after drawPage so the callback's drawing is
                            // included in the page.
                            pdfDocument.finishPage(page);
                        }
                    }
                }
            }
        }

        // Write the PDF document to the provided destination
        try {
            if (pdfDocument != null) {
                // All finished pages are written to the destination's descriptor in one call.
                pdfDocument.writeTo(new FileOutputStream(destination.getFileDescriptor()));
            }
        } catch (IOException e) {
            // The exception text is the failure message; return skips onWriteFinished, but the
            // finally block still closes the document.
            callback.onWriteFailed(e.toString());
            return;
        } finally {
            // Runs on success and on IOException alike, so the document is closed and cleared
            // either way.
            if (pdfDocument != null) {
                pdfDocument.close();
            }
            pdfDocument = null;
        }

        // Signal successful writing
        callback.onWriteFinished(pageRanges);
    }
}
