/*
 * Interface whose create returns an RxJava Flowable of T.
 */
package unnamed;

import io.reactivex.Flowable;

public interface SingleProvider<T> {
   Flowable<T> create();
}
