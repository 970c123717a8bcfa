/*
 * Sizes an emoji replacement span to the text's font. getSize scales metadata.e() to the paint's
 * ascent-to-descent height and keeps the scaled width and height. It also copies the font's
 * metrics into the caller's fm.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class EmojiSpan extends ReplacementSpan {
    private final androidx.emoji2.text.f metadata;
    private final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * These stay -1 until getSize first runs, so getWidth returns -1 before any measuring.
     */
    private short width = -1;
    private short height = -1;
    private float scale = 1;

    EmojiSpan(androidx.emoji2.text.f metadata) {
        Checks.checkNotNull(metadata, "metadata cannot be null");
        this.metadata = metadata;
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end, Paint.FontMetricsInt fm) {
        paint.getFontMetricsInt(this.fontMetrics);
        int emHeight = Math.abs(this.fontMetrics.descent - this.fontMetrics.ascent);
        // For example, emHeight 40 and metadata.e() 20 give scale 2. The span's width is then
        // twice metadata.i().
        this.scale = 1f * emHeight / metadata.e();
        // The cast to short truncates, so this is emHeight, or one below it after float rounding.
        this.height = (short)(metadata.e() * this.scale);
        this.width =  (short)(metadata.i() * this.scale);
        // A null fm is allowed and leaves the caller's metrics unchanged.
        if (fm != null) {
            fm.ascent = this.fontMetrics.ascent;
            fm.descent = this.fontMetrics.descent;
            fm.top = this.fontMetrics.top;
            fm.bottom = this.fontMetrics.bottom;
        }
        return this.width;
    }


    public final androidx.emoji2.text.f getMetadata() {
        return metadata;
    }

    final int getWidth() {
        return width;
    }
}
