package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * Property read from a receiver of type T. It can also be called as a function of that receiver.
 */
public interface Property<T, V> extends KProperty<V>, Function1<T, V> {


    public interface Getter<T, V> extends KProperty.Getter<V>, Function1<T, V> {
    }

    /**
     * @param receiver the object the property is read from
     * @return the property value for the receiver
     */
    V get(T receiver);

    Getter<T, V> getGetter();
}
