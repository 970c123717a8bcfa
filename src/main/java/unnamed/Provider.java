/*
 * Declares a holder for one object of a given type that can be read, replaced, and asked whether
 * it holds a value.
 */
package unnamed;

interface Provider {
    Object get() throws Exception;

    Object set(Object value) throws Exception;

    boolean hasValue();

    Class getType();
}
