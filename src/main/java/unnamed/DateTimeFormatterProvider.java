/*
 * Builds a DateTimeFormatter for a date style, a time style or both, for a chronology and locale,
 * by taking the locale's legacy DateFormat pattern and passing it to a DateTimeFormatterBuilder.
 * Results are memoised in a static concurrent map shared by every instance. A style combination
 * whose DateFormat is not a SimpleDateFormat is cached as a failure marker, so repeat requests
 * throw without rebuilding.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

final class DateTimeFormatterProvider extends FormatterProviderBase {

    private static final ConcurrentMap<String, Object> formatCache = new ConcurrentHashMap<>(16, 0.75f, 2);

    @Override
    public DateTimeFormatter createFormatter(TextLength dateStyle, TextLength timeStyle, Chronology chronology, Locale locale) {

        if (dateStyle == null && timeStyle == null) {
            throw new IllegalArgumentException("Date and Time style must not both be null");
        }

        // A null style appears as the text null, and the two styles are joined with no separator
        // between them.
        String key = chronology.getId() + '|' + locale.toString() + '|' + dateStyle + timeStyle;
        Object format = formatCache.get(key);

        if (format != null) {
            if (format.equals("")) {
                throw new IllegalArgumentException("Unable to convert DateFormat to DateTimeFormatter");

            }
            return (DateTimeFormatter) format;
        }

        DateFormat base;
        if (dateStyle != null) {
            if (timeStyle != null) {
                base = DateFormat.getDateTimeInstance(toStyle(dateStyle), toStyle(timeStyle), locale);
            } else {
                base = DateFormat.getDateInstance(toStyle(dateStyle), locale);
            }
        } else {
            base = DateFormat.getTimeInstance(toStyle(timeStyle), locale);
        }

        if (!(base instanceof SimpleDateFormat)) {
            formatCache.putIfAbsent(key, "");
            throw new IllegalArgumentException("Unable to convert DateFormat to DateTimeFormatter");
        }

        String pattern = ((SimpleDateFormat) base).toPattern();
        DateTimeFormatter formatter = new DateTimeFormatterBuilder().appendPattern(pattern).toFormatter(locale);
        // putIfAbsent keeps whichever entry a concurrent caller stored first; a racing caller
        // still returns its own formatter.
        formatCache.putIfAbsent(key, formatter);
        return formatter;
    }

    private int toStyle(TextLength style) {
        // The ordinal goes straight to DateFormat, whose style constants run from 0 for FULL to 3
        // for SHORT, so the enum order must match.
        return style.ordinal();
    }
}
