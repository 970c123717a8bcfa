/*
 * Acts as a Lazy whose getValue returns the constructor value unchanged; toString prints that
 * value, or "null" when it is null.
 */
package unnamed;

import java.io.Serializable;

/**
 * Holds a value that is already computed.
 */
public final class ValueHolder2<T> implements Lazy<T>, Serializable {
    private final T value;

    public ValueHolder2(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
