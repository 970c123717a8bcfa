package unnamed;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicLong;

/** Helper utility class to support handling backpressure with AtomicLongs. */
public final class BackpressureHelper {

  /**
   * Increases the requested amount by a capped amount. If already at {@code Long.MAX_VALUE},
   * does nothing.
   *
   * @param requested the AtomicLong holding the current requested amount
   * @param n the requested amount, positive
   * @return the former value
   */
  public static long addCap(AtomicLong requested, long n) {
    // Retry loop: if another thread changes the value between get and compareAndSet, the CAS fails
    // and the update is recomputed from the new value.
    for (; ; ) {
      long r = requested.get();
      // Long.MAX_VALUE means unbounded, and adding to it changes nothing, so the CAS is skipped.
      if (r == Long.MAX_VALUE) {
        return Long.MAX_VALUE;
      }
      // Saturates instead of wrapping: for example r = Long.MAX_VALUE - 1 and n = 5 gives
      // Long.MAX_VALUE.
      long u = addCapped(r, n);
      if (requested.compareAndSet(r, u)) {
        return r;
      }
    }
  }

  /**
   * Increases the requested amount by a capped amount. If already at {@code Long.MIN_VALUE} or
   * {@code Long.MAX_VALUE}, does nothing.
   *
   * @param requested the AtomicLong holding the current requested amount
   * @param n the requested amount, positive
   * @return the former value
   */
  public static long addCapGuarded(AtomicLong requested, long n) {
    for (; ; ) {
      long r = requested.get();
      // Long.MIN_VALUE is returned as is and never overwritten by this add.
      if (r == Long.MIN_VALUE) {
        return Long.MIN_VALUE;
      }
      if (r == Long.MAX_VALUE) {
        return Long.MAX_VALUE;
      }
      long u = addCapped(r, n);
      if (requested.compareAndSet(r, u)) {
        return r;
      }
    }
  }

  /**
   * Decrements the requested amount by {@code n}.
   *
   * <p>The method avoids the subtraction if the current value is Long.MAX_VALUE, which won't be
   * changed by any reduction anyway.
   *
   * <p>The method clamps a negative result to zero and signals an IllegalStateException with
   * {@link RxJavaPlugins#onError(Throwable)}.
   *
   * @param requested the AtomicLong to perform the subtraction on
   * @param n the subtrahend value, must be positive
   * @return the updated value
   */
  public static long subtractCap(AtomicLong requested, long n) {
    for (; ; ) {
      long r = requested.get();
      if (r == Long.MAX_VALUE) {
        return Long.MAX_VALUE;
      }
      long u = r - n;
      // Clamped after reporting: for example r = 3 and n = 5 gives -2, which is reported and
      // stored as 0.
      if (u < 0) {
        RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
        u = 0;
      }
      if (requested.compareAndSet(r, u)) {
        return u;
      }
    }
  }

  /** Adds two long values and caps the sum at Long.MAX_VALUE. */
  public static long addCapped(long a, long b) {
    // Inputs must be non-negative. Two such values that overflow wrap to a negative sum, which is
    // mapped to Long.MAX_VALUE.
    long u = a + b;
    if (u < 0) {
      return Long.MAX_VALUE;
    }
    return u;
  }
}
