/*
 * Immutable holder for one Throwable, so a failure can be passed around as a value.
 */
package unnamed;

public final class ErrorResult {
    private final Throwable error;

    public ErrorResult(Throwable error) {
        this.error = error;
    }

    public final Throwable getError() {
        return this.error;
    }
}
