/*
 * Unchecked exception that carries another throwable as its cause, with a fixed serialVersionUID
 * for serialization.
 */
package unnamed;

public final class IllegalStateWrapperException extends IllegalStateException {
    private static final long serialVersionUID = 1644750035281290266L;

    public IllegalStateWrapperException(Throwable cause) {
        super(cause);
    }
}
