package unnamed;

public final class ErrorMessageResolver {
    public static final ErrorMessageResolver instance = new ErrorMessageResolver();

    private ErrorMessageResolver() {
    }

    public final String getErrorMessage(String errorType) {
        // Type "x" looks up "error_x". If that string is absent, the generic error text is
        // returned.
        String key = Env.INSTANCE.findString("error_" + errorType);
        return key == null ? Env.INSTANCE.getDefaultString(SharedStrings.genericError) : key;
    }
}
