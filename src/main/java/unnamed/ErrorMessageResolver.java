/*
 * Maps an error type to a message: "timeout" looks up "error_timeout", and the generic error
 * string is used when that lookup gives null.
 */
package unnamed;

public final class ErrorMessageResolver {
    public static final ErrorMessageResolver instance = new ErrorMessageResolver();

    private ErrorMessageResolver() {
    }

    public final String getErrorMessage(String errorType) {
        String key = Environment2.INSTANCE.findString("error_" + errorType);
        return key == null ? Environment2.INSTANCE.getString(SharedStrings.genericError) : key;
    }
}
