package unnamed;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stateless helpers that turn dates, durations and clock values into strings and back. Use
 * INSTANCE; the constructor is private.
 */
public final class TimeFormatter {
    public static final TimeFormatter INSTANCE;
    
    // Fills in the default pattern and time zone for the parameters flagged in the bit mask.
    public static String formatPatternDefaults(final TimeFormatter timeFormatter, final Date date, String pattern, TimeZone timeZone, final int mask, final Object marker) {
        // formatShortDate passes 4 and a null zone. Only the zone is filled in, and its own
        // pattern is kept.
        if ((mask & 0x2) != 0x0) {
            pattern = "dd MMM";
        }
        if ((mask & 0x4) != 0x0) {
            timeZone = TimeZone.getDefault();
            vl0.e((Object)timeZone, "getDefault()");
        }
        return timeFormatter.formatPattern(date, pattern, timeZone);
    }
    
    /**
     * A zero part becomes empty but the joining space stays: (2, 5) gives "2 HR 5 MIN", (0, 5)
     * gives " 5 MIN".
     */
    public final String formatDuration(final h71<Integer, Integer> pair) {
        vl0.f((Object)pair, "timeComponents");
        return ((((Number)pair.c()).intValue() == 0) ? "" : (String.valueOf(pair.c()) + " HR")) + " " + ((((Number)pair.d()).intValue() == 0) ? "" : (String.valueOf(pair.d()) + " MIN"));
    }
    
    /**
     * Each part is padded to two digits, so (1, 2, 5) gives "01:02:05". Values of 100 or more keep
     * all their digits.
     */
    public final String formatHms(final xc2<Integer, Integer, Integer> timeComponents) {
        vl0.f((Object)timeComponents, "timeComponents");
        return ((((Number)timeComponents.a()).intValue() < 10) ? ("0" + String.valueOf(timeComponents.a())) : String.valueOf(((Number)timeComponents.a()).intValue())) + ":" + ((((Number)timeComponents.b()).intValue() < 10) ? ("0" + String.valueOf(timeComponents.b())) : String.valueOf(((Number)timeComponents.b()).intValue())) + ":" + ((((Number)timeComponents.c()).intValue() < 10) ? ("0" + String.valueOf(timeComponents.c())) : String.valueOf(((Number)timeComponents.c()).intValue()));
    }
    
    /**
     * Null gives an empty string. Otherwise the 24-hour hour and minute in the default zone are
     * used, so 9:05 pm gives "21:05".
     */
    public final String formatHourMinute(final Date time) {
        String formatClock = "";
        if (time != null) {
            final Calendar instance = Calendar.getInstance();
            instance.setTime(time);
            formatClock = TimeFormatter.INSTANCE.formatClock(new h71<>(instance.get(11), instance.get(12)));
        }
        return formatClock;
    }
    
    public final String formatPattern(final Date date, final String pattern, final TimeZone timeZone) {
        vl0.f((Object)date, "date");
        vl0.f((Object)pattern, "pattern");
        vl0.f((Object)timeZone, "timeZone");
        String formatted;
        // These three names are matched first, so a pattern spelled exactly like one of them is
        // never used as a pattern. The zone is looked up by its ID.
        switch (pattern) {
            case "LOCALE_TIME_MEDIUM": {
                formatted = wl2.E(rr.b(date), nl2.p(timeZone.getID())).m(lr.h(y90.MEDIUM).o(Locale.getDefault()));
                vl0.e((Object)formatted, "ofInstant(DateTimeUtils.\u2026ale(Locale.getDefault()))");
                return formatted;
            }
            case "LOCALE_TIME": {
                formatted = wl2.E(rr.b(date), nl2.p(timeZone.getID())).m(lr.h(y90.SHORT).o(Locale.getDefault()));
                vl0.e((Object)formatted, "ofInstant(DateTimeUtils.\u2026ale(Locale.getDefault()))");
                return formatted;
            }
            case "ISO_OFFSET_DATE_TIME": {
                formatted = rr.b(date).k(nl2.p(timeZone.getID())).m(lr.o);
                vl0.e((Object)formatted, "toInstant(date).atZone(Z\u2026ter.ISO_OFFSET_DATE_TIME)");
                return formatted;
            }
            default: {
                formatted = wl2.E(rr.b(date), nl2.p(timeZone.getID())).m(lr.i(pattern));
                vl0.e((Object)formatted, "ofInstant(DateTimeUtils.\u2026atter.ofPattern(pattern))");
                return formatted;
            }
        }
    }
    
    /**
     * 90 minutes becomes 5,400,000 ms and then (1, 30, 0).
     */
    public final xc2<Integer, Integer, Integer> minutesToHms(final long minutes) {
        return this.splitMillisToHms(minutes * 60L * 1000L);
    }
    
    public final String normalizeMonthName(final String monthName) {
        try {
            vl0.f((Object)monthName, "monthName");
            // Input must be a full English month name, and a parse failure escapes unchecked
            // through sneakyThrow. The result names that month in the default locale.
            final Date date = new SimpleDateFormat("MMMM", Locale.US).parse(monthName);
            final Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            // Calendar.MONTH is zero-based and matches the getMonths() array: "March" gives index
            // 2.
            final String month = DateFormatSymbols.getInstance().getMonths()[instance.get(2)];
            vl0.e((Object)month, "DateFormatSymbols.getIns\u2026nce().months[monthNumber]");
            return month;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    public final Date parseDate(final String date) {
        vl0.f((Object)date, "date");
        final Date parsed = rr.a(wl2.I(date).T(nl2.s()).s());
        vl0.e((Object)parsed, "toDate(\n                \u2026toInstant()\n            )");
        return parsed;
    }
    
    /**
     * Sub-second millis are dropped. 3,725,000 ms is 3725 s: 1 hour with 125 s left, then 2
     * minutes and 5 seconds.
     */
    public final xc2<Integer, Integer, Integer> splitMillisToHms(final long millis) {
        final int hours = (int)(millis / 1000L / 3600L);
        final long remaining = millis / 1000L - hours * 3600;
        final int minutes = (int)(remaining / 60L);
        return new xc2<Integer, Integer, Integer>(hours, minutes, (int)(remaining - minutes * 60));
    }
    
    /**
     * Returns midnight of the current day in the default zone, as epoch millis.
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
        vl0.f((Object)date, "date1");
        vl0.f((Object)date2, "date2");
        // The result is absolute and truncated to whole 24-hour spans, so dates 36 hours apart in
        // either order give 1.
        return Math.abs(date.getTime() - date2.getTime()) / 86400000L;
    }
    
    public final long daysBetweenCalendars(final Calendar calendar, final Calendar calendar2) {
        vl0.f((Object)calendar, "fromCalendar");
        vl0.f((Object)calendar2, "toCalendar");
        final long timeInMillis = calendar.getTimeInMillis();
        // The result is signed and negative when toCalendar is earlier. Division truncates toward
        // zero, so -36 hours gives -1.
        return (calendar2.getTimeInMillis() - timeInMillis) / 86400000L;
    }
    
    public final String formatClock(final h71<Integer, Integer> pair) {
        vl0.f((Object)pair, "timeComponents");
        return ((((Number)pair.c()).intValue() < 10) ? ("0" + String.valueOf(pair.c())) : String.valueOf(((Number)pair.c()).intValue())) + ":" + ((((Number)pair.d()).intValue() < 10) ? ("0" + String.valueOf(pair.d())) : String.valueOf(((Number)pair.d()).intValue()));
    }
    
    public final String formatShortDate(final Date date) {
        if (date != null) {
            return formatPatternDefaults(TimeFormatter.INSTANCE, date, "HH:mm, dd MMM", null, 4, null);
        }
        return "";
    }
    
    public final boolean isPast(final Date date) {
        // Null counts as not past, and so does a time equal to now.
        return date != null && Calendar.getInstance(TimeZone.getDefault()).getTimeInMillis() > date.getTime();
    }
    
    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to the erased T is unchecked, so any Throwable, checked or not, is rethrown
        // undeclared. The RuntimeException return type only lets callers write "throw"; the method
        // never returns.
        throw (T) thrown;
    }
}
