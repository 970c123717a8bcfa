/*
 * Callback that pushes values into an RxJava Emitter and may throw any Exception.
 */
package unnamed;

import io.reactivex.Emitter;

public interface EmitterSource<T> {
   void subscribe(Emitter<T> emitter) throws Exception;
}
