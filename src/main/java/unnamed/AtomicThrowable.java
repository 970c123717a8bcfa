package unnamed;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds errors in one atomic slot; ExceptionHelper does the combining.
 */
public final class AtomicThrowable extends AtomicReference<Throwable> {
   private static final long serialVersionUID = 3949248817947090603L;

   public boolean addThrowable(Throwable error) {
      return ExceptionHelper.addThrowable(this, error);
   }

   public Throwable terminate() {
      // The result comes from ExceptionHelper.terminate.
      return ExceptionHelper.terminate(this);
   }
}
