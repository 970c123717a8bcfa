package unnamed;

/**
 * Reads and writes a property's value for a given owner.
 */
public interface ValueAccessor<T, V> {
    V get(T thisRef, rn0<?> property);

    void set(T thisRef, rn0<?> property, V value);
}
