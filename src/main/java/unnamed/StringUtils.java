package unnamed;

import android.text.Html;

/**
 * Text helpers for the screens.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** [text] with its HTML markup (bold, line breaks) applied; null gives empty text. */
    public static CharSequence formatText(String text) {
        return text == null ? "" : Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
    }
}
