/*
 * Read-write property delegate contract, given the owner and KProperty.
 */
package unnamed;

import kotlin.reflect.KProperty;

public interface ValueAccessor<T, V> {
    V get(T thisRef, KProperty<?> property);

    void set(T thisRef, KProperty<?> property, V value);
}
