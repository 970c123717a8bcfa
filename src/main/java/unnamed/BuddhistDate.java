/*
 * Represents a date in the Buddhist calendar by wrapping an ISO LocalDate and shifting its year by
 * 543, so a stored ISO 2024 reads as Buddhist year 2567. Year, era and proleptic-month values are
 * computed from that shifted year, while day, month-of-year and the remaining fields come straight
 * from the wrapped date. Every change goes through withDate, which returns the same instance when
 * the ISO date is unchanged. Serialization writes the Buddhist year, month and day through a
 * proxy.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class BuddhistDate extends AbstractChronoDate<BuddhistDate> {

    private static final long serialVersionUID = -8722293800195731463L;
    // Offset between Buddhist and ISO year numbers.
    private static final int YEARS_DIFFERENCE = 543;
    private final LocalDate date;

    /**
     * Reads the layout that writeExternal writes: the Buddhist proleptic year as an int, then the
     * month and the day as single bytes, in that order.
     */
    static ChronoLocalDate readDate(DataInput in) throws IOException {
        int year = in.readInt();
        byte month = in.readByte();
        byte day = in.readByte();
        return BuddhistChronology.INSTANCE.date(year, month, day);
    }


    BuddhistDate(LocalDate isoDate) {
        Jdk8Methods.requireNonNull(isoDate, "date");
        this.date = isoDate;
    }

    @Override
    public BuddhistChronology getChronology() {
        return BuddhistChronology.INSTANCE;
    }


    @Override
    public BuddhistEra getEra() {
        return (BuddhistEra) super.getEra();
    }


    @Override
    public ValueRange range(TemporalField field) {
        if (field instanceof ChronoField) {
            if (isSupported(field) == false) {
                throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
            }
            ChronoField f = (ChronoField) field;
            switch (f) {
                case DAY_OF_MONTH:
                case DAY_OF_YEAR:
                case ALIGNED_WEEK_OF_MONTH:
                    return date.range(field);
                case YEAR_OF_ERA: {
                    ValueRange range = ChronoField.YEAR.range();
                    // The upper bound depends on the era. In era 1 it is the ISO maximum year plus
                    // 543. For Buddhist years of 0 or less it is the year-of-era of the earliest
                    // ISO year, that is 1 minus its Buddhist year, because year-of-era counts
                    // backwards in that era.
                    long max = getBuddhistYear() <= 0 ? -(range.getMinimum() + YEARS_DIFFERENCE) + 1 : range.getMaximum() + YEARS_DIFFERENCE;
                    return ValueRange.of(1, max);
                }
            }
            return getChronology().range(f);
        }
        return field.rangeRefinedBy(this);
    }


    @Override
    public long getLong(TemporalField field) {
        if (field instanceof ChronoField) {
            switch ((ChronoField) field) {
                case PROLEPTIC_MONTH: {

                    return getProlepticMonth();
                }
                case YEAR_OF_ERA: {
                    // Era 0 counts backwards from 1: Buddhist year 0 is year-of-era 1, and
                    // Buddhist year -5 is year-of-era 6.
                    int prolepticYear = getBuddhistYear();
                    return (prolepticYear >= 1 ? prolepticYear : 1 - prolepticYear);
                }
                case YEAR:
                    return getBuddhistYear();
                // The era is 1 for Buddhist years of 1 or more, and 0 otherwise.
                case ERA:
                    return (getBuddhistYear() >= 1 ? 1 : 0);
            }
            return date.getLong(field);
        }
        return field.getFrom(this);
    }


    @Override
    public BuddhistDate with(TemporalField field, long newValue) {
        if (field instanceof ChronoField) {
            ChronoField f = (ChronoField) field;
            // Setting a field to its current value returns this without any range check.
            if (getLong(f) == newValue) {
                return this;
            }
            switch (f) {
                case YEAR_OF_ERA:
                case YEAR:
                case ERA: {
                    int nvalue = getChronology().range(f).checkValidIntValue(newValue, f);
                    switch (f) {
                        case YEAR_OF_ERA:
                            LocalDate ld = this.date;
                            // In era 0 the year-of-era maps back as 1 minus its value, so setting
                            // year-of-era 10 there gives Buddhist year -9, stored as ISO year
                            // -552.
                            if (getBuddhistYear() < 1) {
                                nvalue = 1 - nvalue;
                            }
                            return withDate(ld.withYear(nvalue - YEARS_DIFFERENCE));
                        case YEAR:
                            ld = this.date;
                            return withDate(ld.withYear(nvalue - YEARS_DIFFERENCE));
                        case ERA:
                            LocalDate ld2 = this.date;
                            // Switching the era uses newValue only for the range check and then
                            // mirrors the year: Buddhist 2567 becomes -2566, stored as ISO -3109.
                            return withDate(ld2.withYear(1 - getBuddhistYear() - YEARS_DIFFERENCE));
                    }
                    break;
                }
                case PROLEPTIC_MONTH: {
                    getChronology().range(f).checkValidValue(newValue, f);
                    // Moves by the difference in months, so day-of-month handling follows
                    // LocalDate.plusMonths.
                    return plusMonths(newValue - getProlepticMonth());
                }
            }
            return withDate(this.date.with(field, newValue));
        }
        return field.adjustInto(this, newValue);
    }

    private long getProlepticMonth() {
        // Counts months from Buddhist year 0: March 2567 gives 2567 * 12 + 3 - 1 = 30806.
        return (getBuddhistYear() * 12L) + date.getMonthValue() - 1;
    }

    private int getBuddhistYear() {
        return date.getYear() + YEARS_DIFFERENCE;
    }

    private BuddhistDate withDate(LocalDate newDate) {
        // Reuses this instance when the ISO date is equal, so arithmetic that changes nothing
        // allocates nothing.
        return (newDate.equals(this.date) ? this : new BuddhistDate(newDate));
    }



    @Override
    public BuddhistDate plus(long amountToAdd, TemporalUnit unit) {
        return (BuddhistDate) super.plus(amountToAdd, unit);
    }




    @Override
    public BuddhistDate minus(long amountToAdd, TemporalUnit amountToSubtract) {
        return (BuddhistDate) super.minus(amountToAdd, amountToSubtract);
    }

    @Override
    public BuddhistDate plusPeriod(Task2 period) {
        return (BuddhistDate) super.plusPeriod(period);
    }

    @Override
    BuddhistDate plusYears(long years) {
        return withDate(date.plusYears(years));
    }

    @Override
    BuddhistDate plusMonths(long months) {
        return withDate(date.plusMonths(months));
    }

    @Override
    BuddhistDate plusDays(long days) {
        return withDate(date.plusDays(days));
    }

    @Override
    public BuddhistDate adjustTo(TemporalAdjuster adjuster) {
        return (BuddhistDate) super.adjustTo(adjuster);
    }

    @Override
    public final ChronoDateTime<BuddhistDate> atTime(LocalTime localTime) {
        return (ChronoDateTime<BuddhistDate>) super.atTime(localTime);
    }

    void writeExternal(DataOutput out) throws IOException {
        // Writes the Buddhist year, because get(YEAR) goes through getLong, and writes the fields
        // in the order readDate expects.
        out.writeInt(get(ChronoField.YEAR));
        out.writeByte(get(ChronoField.MONTH_OF_YEAR));
        out.writeByte(get(ChronoField.DAY_OF_MONTH));
    }

    @Override
    public long getLongValue() {
        return date.getLongValue();
    }



    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BuddhistDate) {
            BuddhistDate otherDate = (BuddhistDate) obj;
            return this.date.equals(otherDate.date);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes in the chronology id, so a date of another chronology that wraps the same ISO day
        // gets a different hash input.
        return getChronology().getId().hashCode() ^ date.hashCode();
    }



    private Object writeReplace() {
        // Java serialization writes a SerializationProxy tagged with type byte 7 in place of this
        // object.
        return new SerializationProxy((byte) 7, this);
    }

}
