package unnamed;

public final class SingleJust<T> extends Single<T> {
    final T value;

    public SingleJust(T value) {
        this.value = value;
    }

    /**
     * Signals subscription first and then delivers the stored value at once, on the subscribing
     * thread.
     */
    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        observer.onSubscribe(fw.a());
        observer.onSuccess(value);
    }
}
