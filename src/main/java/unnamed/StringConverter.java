/*
 * Converts T values to and from strings; either direction may throw.
 */
package unnamed;

public interface StringConverter<T> {
    T fromString(String str) throws Exception;

    String toStringValue(T t) throws Exception;
}
