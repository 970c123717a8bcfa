/*
 * A shared Observable that completes right after subscribing without emitting an item.
 */
package unnamed;

import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

public final class EmptyObservable extends Observable<Object> implements ScalarCallable<Object>
{
    public static final EmptyObservable EMPTY;
    
    static {
        EMPTY = new EmptyObservable();
    }
    
    @Override
    public Object call() {
        // For a ScalarCallable, null tells RxJava's fusing operators the source is empty.
        return null;
    }
    
    @Override
    protected void subscribeActual(final Observer<? super Object> observer) {
        EmptyDisposable.complete(observer);
    }
}
