package unnamed;

/**
 * Shared instance that completes each subscriber at once without emitting anything; call() yields
 * null.
 */
public final class EmptyObservable extends AbstractSingle<Object> implements Task<Object>
{
    public static final EmptyObservable EMPTY;
    
    static {
        EMPTY = new EmptyObservable();
    }
    
    @Override
    public Object call() {
        return null;
    }
    
    @Override
    protected void subscribeActual(final Observer<? super Object> observer) {
        Subscriptions.complete(observer);
    }
}
