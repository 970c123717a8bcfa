/*
 * Adapts one field accessor to the ValueHolder interface, passing reads and writes to
 * FieldAccessors' static methods.
 */
package unnamed;

public final class FieldProvider<T> implements ValueHolder<T> {
    private final FieldAccessors.Field<T> source;

    private FieldProvider(FieldAccessors.Field<T> source) {
        this.source = source;
    }

    public static <T> FieldProvider<T> of(FieldAccessors.Field<T> field) {
        return new FieldProvider<>(field);
    }

    @Override
    public T get() {
        return FieldAccessors.get(source);
    }

    @Override
    public T set(Object value) {
        FieldAccessors.set(source, value);
        // Always returns null rather than the previous value.
        return null;
    }
}
