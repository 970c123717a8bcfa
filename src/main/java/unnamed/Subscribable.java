package unnamed;

/**
 * The wildcard accepts subscribers of T or of any supertype of T.
 */
public interface Subscribable<T> {
  void subscribe( ValueSubscriber<? super T> subscriber );
}
