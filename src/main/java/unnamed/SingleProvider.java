package unnamed;

/**
 * Supplies a Flowable of T on each call to create.
 */
public interface SingleProvider<T> {
   Flowable<T> create();
}
