/*
 * Unchecked exception for application errors, carrying a message and optionally the underlying
 * cause.
 */
package unnamed;

public class AppException extends RuntimeException {
	private static final long serialVersionUID = -1632418723876261839L;

	public AppException(String message) {
		super(message);
	}

	public AppException(String message, Throwable cause) {
		super(message, cause);
	}
}
