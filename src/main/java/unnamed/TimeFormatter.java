/*
 * Singleton of date and time helpers for display and parsing. Pattern formatting goes through
 * formatPattern, which turns a Date and a java.util.TimeZone into a ThreeTen zoned time and
 * applies a named localized style or a literal pattern. The clock and duration formatters build
 * zero-padded strings from the hour, minute and second pairs and triples that the splitting
 * methods produce. The rest count days between instants and compute today's local midnight.
 */
package unnamed;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

public final class TimeFormatter {
    public static final TimeFormatter INSTANCE;
    
    // Fills in the default pattern and time zone for the parameters flagged in the bit mask.
    public static String formatPatternDefaults(final TimeFormatter timeFormatter, final Date date, String pattern, TimeZone timeZone, final int mask, final Object marker) {
        // Bit 0x2 replaces the pattern with "dd MMM" and bit 0x4 replaces the zone with the device
        // default; other bits have no effect.
        if ((mask & 0x2) != 0x0) {
            pattern = "dd MMM";
        }
        if ((mask & 0x4) != 0x0) {
            timeZone = TimeZone.getDefault();
            Intrinsics.checkNotNullExpressionValue((Object)timeZone, "getDefault()");
        }
        return timeFormatter.formatPattern(date, pattern, timeZone);
    }
    
    /**
     * A zero part becomes empty but the joining space stays, so (2, 0) gives "2 HR " and (0, 45)
     * gives " 45 MIN".
     */
    public final String formatDuration(final Pair<Integer, Integer> pair) {
        Intrinsics.checkNotNullParameter((Object)pair, "timeComponents");
        return ((((Number)pair.getFirst()).intValue() == 0) ? "" : (String.valueOf(pair.getFirst()) + " HR")) + " " + ((((Number)pair.getSecond()).intValue() == 0) ? "" : (String.valueOf(pair.getSecond()) + " MIN"));
    }
    
    /**
     * Pads each part below 10 with one zero: (1, 5, 30) gives "01:05:30".
     */
    public final String formatHms(final Triple<Integer, Integer, Integer> timeComponents) {
        Intrinsics.checkNotNullParameter((Object)timeComponents, "timeComponents");
        return ((((Number)timeComponents.getFirst()).intValue() < 10) ? ("0" + String.valueOf(timeComponents.getFirst())) : String.valueOf(((Number)timeComponents.getFirst()).intValue())) + ":" + ((((Number)timeComponents.getSecond()).intValue() < 10) ? ("0" + String.valueOf(timeComponents.getSecond())) : String.valueOf(((Number)timeComponents.getSecond()).intValue())) + ":" + ((((Number)timeComponents.getThird()).intValue() < 10) ? ("0" + String.valueOf(timeComponents.getThird())) : String.valueOf(((Number)timeComponents.getThird()).intValue()));
    }
    
    /**
     * Reads HOUR_OF_DAY and MINUTE in the default zone and formats them through formatClock; a
     * null time gives an empty string.
     */
    public final String formatHourMinute(final Date time) {
        String formatClock = "";
        if (time != null) {
            final Calendar instance = Calendar.getInstance();
            instance.setTime(time);
            formatClock = TimeFormatter.INSTANCE.formatClock(new Pair<>(instance.get(11), instance.get(12)));
        }
        return formatClock;
    }
    
    /** Formats in the device's time zone (what Kotlin callers mean by TimeFormatter.formatPattern(date, pattern)). */
    public static String formatPattern(final Date date, final String pattern) {
        return INSTANCE.formatPattern(date, pattern, TimeZone.getDefault());
    }

    public final String formatPattern(final Date date, final String pattern, final TimeZone timeZone) {
        Intrinsics.checkNotNullParameter((Object)date, "date");
        Intrinsics.checkNotNullParameter((Object)pattern, "pattern");
        Intrinsics.checkNotNullParameter((Object)timeZone, "timeZone");
        String formatted;
        // Three names select built-in formats in the given zone and the default locale; any other
        // string is used as a DateTimeFormatter pattern, which throws IllegalArgumentException if
        // it is invalid.
        switch (pattern) {
            case "LOCALE_TIME_MEDIUM": {
                formatted = ZonedDateTime.ofInstant(DateTimeUtils.toInstant(date), ZoneId.of(timeZone.getID())).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.MEDIUM).withLocale(Locale.getDefault()));
                Intrinsics.checkNotNullExpressionValue((Object)formatted, "ofInstant(DateTimeUtils.\u2026ale(Locale.getDefault()))");
                return formatted;
            }
            case "LOCALE_TIME": {
                formatted = ZonedDateTime.ofInstant(DateTimeUtils.toInstant(date), ZoneId.of(timeZone.getID())).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(Locale.getDefault()));
                Intrinsics.checkNotNullExpressionValue((Object)formatted, "ofInstant(DateTimeUtils.\u2026ale(Locale.getDefault()))");
                return formatted;
            }
            case "ISO_OFFSET_DATE_TIME": {
                // Prints the zone's numeric offset at that instant, not the zone id.
                formatted = DateTimeUtils.toInstant(date).atZone(ZoneId.of(timeZone.getID())).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
                Intrinsics.checkNotNullExpressionValue((Object)formatted, "toInstant(date).atZone(Z\u2026ter.ISO_OFFSET_DATE_TIME)");
                return formatted;
            }
            default: {
                formatted = ZonedDateTime.ofInstant(DateTimeUtils.toInstant(date), ZoneId.of(timeZone.getID())).format(DateTimeFormatter.ofPattern(pattern));
                Intrinsics.checkNotNullExpressionValue((Object)formatted, "ofInstant(DateTimeUtils.\u2026atter.ofPattern(pattern))");
                return formatted;
            }
        }
    }
    
    /**
     * Converts to milliseconds before splitting: 90 minutes is 5,400,000 ms, giving (1, 30, 0).
     */
    public final Triple<Integer, Integer, Integer> minutesToHms(final long minutes) {
        return this.splitMillisToHms(minutes * 60L * 1000L);
    }
    
    /**
     * Parses an English month name and returns the same month from the default locale's names,
     * since Calendar.MONTH is zero-based like the getMonths array; unparseable input rethrows the
     * ParseException unchecked.
     */
    public final String normalizeMonthName(final String monthName) {
        try {
            Intrinsics.checkNotNullParameter((Object)monthName, "monthName");
            final Date date = new SimpleDateFormat("MMMM", Locale.US).parse(monthName);
            final Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            final String month = DateFormatSymbols.getInstance().getMonths()[instance.get(2)];
            Intrinsics.checkNotNullExpressionValue((Object)month, "DateFormatSymbols.getIns\u2026nce().months[monthNumber]");
            return month;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Needs ISO text with an offset; changing the zone keeps the instant, so the Date equals the
     * parsed instant. Other text throws DateTimeParseException.
     */
    public final Date parseDate(final String date) {
        Intrinsics.checkNotNullParameter((Object)date, "date");
        final Date parsed = DateTimeUtils.toDate(ZonedDateTime.parse(date).withZoneSameInstant(ZoneId.systemDefault()).toInstant());
        Intrinsics.checkNotNullExpressionValue((Object)parsed, "toDate(\n                \u2026toInstant()\n            )");
        return parsed;
    }
    
    /**
     * Drops sub-second millis, then splits: 3,723,000 ms is 3,723 s, giving hour 1, remainder 123
     * s, minutes 2 and seconds 3.
     */
    public final Triple<Integer, Integer, Integer> splitMillisToHms(final long millis) {
        final int hours = (int)(millis / 1000L / 3600L);
        final long remaining = millis / 1000L - hours * 3600;
        final int minutes = (int)(remaining / 60L);
        return new Triple<Integer, Integer, Integer>(hours, minutes, (int)(remaining - minutes * 60));
    }
    
    /**
     * Zeroes hour, minute, second and millisecond of the current time in the default zone, giving
     * the epoch millis of today's local midnight.
     */
    public final long startOfToday() {
        final Calendar instance = Calendar.getInstance(TimeZone.getDefault());
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        return instance.getTimeInMillis();
    }
    
    static {
        INSTANCE = new TimeFormatter();
    }
    
    private TimeFormatter() {
    }
    
    public final long daysBetween(final Date date, final Date date2) {
        Intrinsics.checkNotNullParameter((Object)date, "date1");
        Intrinsics.checkNotNullParameter((Object)date2, "date2");
        // Whole 24-hour periods rounded down, in either argument order, so 47 hours counts as 1.
        return Math.abs(date.getTime() - date2.getTime()) / 86400000L;
    }
    
    public final long daysBetweenCalendars(final Calendar calendar, final Calendar calendar2) {
        Intrinsics.checkNotNullParameter((Object)calendar, "fromCalendar");
        Intrinsics.checkNotNullParameter((Object)calendar2, "toCalendar");
        final long timeInMillis = calendar.getTimeInMillis();
        // Signed, negative when toCalendar is earlier; integer division truncates toward zero.
        return (calendar2.getTimeInMillis() - timeInMillis) / 86400000L;
    }
    
    /**
     * Pads hour and minute below 10: (9, 5) gives "09:05".
     */
    public final String formatClock(final Pair<Integer, Integer> pair) {
        Intrinsics.checkNotNullParameter((Object)pair, "timeComponents");
        return ((((Number)pair.getFirst()).intValue() < 10) ? ("0" + String.valueOf(pair.getFirst())) : String.valueOf(((Number)pair.getFirst()).intValue())) + ":" + ((((Number)pair.getSecond()).intValue() < 10) ? ("0" + String.valueOf(pair.getSecond())) : String.valueOf(((Number)pair.getSecond()).intValue()));
    }
    
    public final String formatShortDate(final Date date) {
        if (date != null) {
            // Mask 4 swaps the null zone for the device default and keeps this pattern.
            return formatPatternDefaults(TimeFormatter.INSTANCE, date, "HH:mm, dd MMM", null, 4, null);
        }
        return "";
    }
    
    public final boolean isPast(final Date date) {
        // Strictly earlier than now; null counts as not past.
        return date != null && Calendar.getInstance(TimeZone.getDefault()).getTimeInMillis() > date.getTime();
    }
    
    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // throwable escapes unchanged; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
