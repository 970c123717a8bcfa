/*
 * Reads and writes one property as text through a ConverterDelegate, optionally caching the
 * converted value. read checks whether the reader is cacheable. If it is, readWithCache asks the
 * delegate for a provider and reads and stores a new value only when the provider has none;
 * otherwise the value is read directly. readValue maps the raw text: text equal to the configured
 * null marker returns the marker itself, and any other text is converted first by the context and
 * then by the delegate.
 */
package unnamed;

class ConvertingValueReader implements Converter2 {
    private final ConverterDelegate converter;
    private final Class targetType;
    private final ConverterContext source;
    private final String nullValue;
    private final PropertyInfo fieldInfo;

    public ConvertingValueReader(
            ConverterContext source,
            PropertyInfo fieldInfo) {

        // Passes no null marker, so every non-null text goes through conversion.
        this(source, fieldInfo, null);
    }

    private Object readWithCache(JsonReader reader) throws Exception {
        Provider provider = converter.provide(reader);
        if (!provider.hasValue()) {
            return readAndStore(reader, provider);
        }

        return provider.get();
    }

    private Object readAndStore(JsonReader reader, Provider provider) throws Exception {
        Object value = readValue(reader, targetType);
        if (provider != null) {
            provider.set(value);
        }

        return value;
    }

    private Object convertText(String text, Class type) throws Exception {
        String converted = this.source.convert(text);
        if (converted != null) {
            return converter.convert(converted, type);
        }

        return null;
    }

    @Override
    public Object readExisting(JsonReader reader, Object existingItem) throws Exception {
        if (existingItem != null) {
            // Any non-null existing item is refused; only a fresh read is allowed.
            throw new ReadException("Can not read existing %s for %s", targetType, fieldInfo);
        }

        return read(reader);
    }

    @Override
    public void write(JsonWriter writer, Object source) throws Exception {
        // When the delegate yields null text, nothing is written for this value.
        String text = converter.toText(source);
        if (text != null) {
            writer.value(text);
        }
    }

    @Override
    public Object read(JsonReader reader) throws Exception {
        if (reader.isCacheable()) {
            return readWithCache(reader);
        }

        return readValue(reader, targetType);
    }

    public Object readValue(JsonReader reader, Class type) throws Exception {
        String value = reader.getValue();
        if (value != null) {
            // Example: with marker "x", the text "x" returns "x" unconverted, while "y" goes
            // through convertText.
            if (nullValue == null || !value.equals(nullValue)) {
                return convertText(value, type);
            }

            return nullValue;
        }

        return null;
    }

    public ConvertingValueReader(
            ConverterContext source,
            PropertyInfo fieldInfo,
            String nullValue) {

        this.converter = new ConverterDelegate(source, fieldInfo);
        this.targetType = fieldInfo.getType();
        this.source = source;
        this.nullValue = nullValue;
        this.fieldInfo = fieldInfo;
    }
}
