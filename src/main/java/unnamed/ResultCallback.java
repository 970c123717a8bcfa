/*
 * Typed callback with one success path and separate error and failure paths.
 */
package unnamed;

public interface ResultCallback<T> {
    void onError(Throwable error);

    void onFailure(Throwable throwable);

    void onSuccess(T result);
}
