/*
 * Defines an exception subtype that only passes its message, and an optional cause, up to the
 * parent exception type.
 */
package unnamed;

public class AppException2 extends AppException {

    private static final long serialVersionUID = -1632418723876261839L;

    public AppException2(String detailMessage) {
        super(detailMessage);
    }

    public AppException2(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
