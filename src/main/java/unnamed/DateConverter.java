/*
 * Converts between strings and a Date subtype. Parsing and formatting go through DateUtil, and
 * ReflectiveFormatter rebuilds the requested type from epoch milliseconds.
 */
package unnamed;

import java.util.Date;

class DateConverter<T extends Date> implements StringConverter<T> {
    private final ReflectiveFormatter<T> formatter;

    public DateConverter(Class<T> cls) throws Exception {
        this.formatter = new ReflectiveFormatter<>(cls);
    }

    @Override
    public synchronized T fromString(String text) throws Exception {
        return this.formatter.convert(Long.valueOf(DateUtil.parse(text).getTime()));
    }

    @Override
    public synchronized String toStringValue(T value) throws Exception {
        return DateUtil.format(value);
    }
}
