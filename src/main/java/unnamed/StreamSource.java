/*
 * An ObjectSequence whose slice(int) returns another ObjectSequence of the same element type.
 */
package unnamed;

public interface StreamSource<T>
        extends ObjectSequence<T> {

    ObjectSequence<T> slice(int n);
}
