/*
 * Source that accepts a Reactive Streams subscriber for T or any supertype of T.
 */
package unnamed;

import org.reactivestreams.Subscriber;

public interface Subscribable<T> {
  void subscribe( Subscriber<? super T> subscriber );
}
