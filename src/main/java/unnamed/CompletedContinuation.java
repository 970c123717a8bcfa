/*
 * Holds an immutable record of a completed continuation: its result, an optional cancel handler,
 * an optional onCancellation callback, an idempotent-resume token and a cancellation cause.
 * isCancelled depends only on whether the cause is set. invokeHandlers passes whichever of the two
 * handlers exist to the given continuation. copy and copy$default build new instances with some
 * fields replaced. equals and hashCode cover all five fields.
 */
package unnamed;

final class CompletedContinuation {
  public final Object result;
  public final CancellationHandler cancelHandler;
  public final UnaryCallback<Throwable, VoidResult> onCancellation;
  public final Object idempotentResume;
  public final Throwable cancelCause;

  public CompletedContinuation(Object result, CancellationHandler cancelHandler, UnaryCallback<? super Throwable, VoidResult> onCancellation, Object idempotentResume, Throwable cancelCause) {
    this.result = result;
    this.cancelHandler = cancelHandler;
    // The cast is unchecked. It is sound for calls made with a Throwable, because a callback that
    // accepts any supertype of Throwable can take one.
    this.onCancellation = (UnaryCallback<Throwable, VoidResult>) onCancellation;
    this.idempotentResume = idempotentResume;
    this.cancelCause = cancelCause;
  }

  // Default-argument constructor: each set bit of mask replaces that argument with null
  public CompletedContinuation(Object result, CancellationHandler cancelHandler, UnaryCallback onCancellation, Object idempotentResume, Throwable cancelCause, int mask, ConstructorMarker marker) {
    // Bits 2, 4, 8 and 16 null out the handler, callback, resume token and cause. Bit 1 is never
    // tested, so result is always kept. For example, mask 6 drops the handler and callback but
    // keeps the token and cause.
    this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation,
        (mask & 8) != 0 ? null : idempotentResume, (mask & 16) != 0 ? null : cancelCause);
  }

  public final boolean isCancelled() {
    boolean cancelled;
    if (this.cancelCause != null) {
      cancelled = true;
    } else {
      cancelled = false;
    }

    return cancelled;
  }

  /**
   * The handler runs before the callback, each only when it is non-null, and both receive the same
   * cause.
   */
  public final void invokeHandlers$kotlinx_coroutines_android(CancellableTask<?> cont, Throwable cause) {
    CancellationHandler handler = this.cancelHandler;
    if (handler != null) {
      cont.invokeCancelHandler(handler, cause);
    }

    UnaryCallback<Throwable, VoidResult> callback = this.onCancellation;
    if (callback != null) {
      cont.invokeCancellationCallback(callback, cause);
    }

  }

  // Copy with defaults: each set bit of mask keeps the original's value for that argument
  public static CompletedContinuation copy$default(CompletedContinuation original, Object result, CancellationHandler cancelHandler, UnaryCallback onCancellation, Object idempotentResume, Throwable cancelCause, int mask, Object unused) {
    // The bits here follow the same order as the constructor's but mean "keep the original's
    // field". Mask 31 yields an equal copy, and mask 0 uses only the passed values.
    if ((mask & 1) != 0) {
      result = original.result;
    }

    if ((mask & 2) != 0) {
      cancelHandler = original.cancelHandler;
    }

    if ((mask & 4) != 0) {
      onCancellation = original.onCancellation;
    }

    if ((mask & 8) != 0) {
      idempotentResume = original.idempotentResume;
    }

    if ((mask & 16) != 0) {
      cancelCause = original.cancelCause;
    }

    // Always builds a new instance, even when every field is kept.
    return original.copy(result, cancelHandler, onCancellation, idempotentResume, cancelCause);
  }

  public final CompletedContinuation copy(Object result, CancellationHandler cancelHandler, UnaryCallback<? super Throwable, VoidResult> onCancellation, Object idempotentResume, Throwable cancelCause) {
    return new CompletedContinuation(result, cancelHandler, onCancellation, idempotentResume, cancelCause);
  }

  @Override
  public String toString() {
    return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
  }

  @Override
  public int hashCode() {
    // Folds the fields in order with a multiplier of 31, and null fields count as 0. With only
    // result set, the sum is its hash times 31^4 (923521). With all fields null, it is 0.
    Object value = this.result;
    int part = 0;
    int hash;
    if (value != null) {
      hash = value.hashCode();
    } else {
      hash = 0;
    }

    hash *= 31;
    CancellationHandler handler = this.cancelHandler;
    if (handler != null) {
      // part starts at 0, so a null handler adds nothing; the later fields reset part explicitly.
      part = handler.hashCode();
    }

    hash = (hash + part) * 31;
    value = this.onCancellation;
    if (value != null) {
      part = value.hashCode();
    } else {
      part = 0;
    }

    hash = (hash + part) * 31;
    value = this.idempotentResume;
    if (value != null) {
      part = value.hashCode();
    } else {
      part = 0;
    }

    hash = (hash + part) * 31;
    Throwable cause = this.cancelCause;
    if (cause != null) {
      part = cause.hashCode();
    } else {
      part = 0;
    }

    return hash + part;
  }

  @Override
  public boolean equals(Object other) {
    // The identity check returns true at once; otherwise the fields are compared in order with
    // null-tolerant equality, stopping at the first difference.
    if (this != other) {
      if (!(other instanceof CompletedContinuation)) {
        return false;
      } else {
        CompletedContinuation that = (CompletedContinuation)other;
        if (!Intrinsics.areEqual(this.result, that.result)) {
          return false;
        } else if (!Intrinsics.areEqual(this.cancelHandler, that.cancelHandler)) {
          return false;
        } else if (!Intrinsics.areEqual(this.onCancellation, that.onCancellation)) {
          return false;
        } else if (!Intrinsics.areEqual(this.idempotentResume, that.idempotentResume)) {
          return false;
        } else if (!Intrinsics.areEqual(this.cancelCause, that.cancelCause)) {
          return false;
        } else {
          return true;
        }
      }
    } else {
      return true;
    }
  }
}
