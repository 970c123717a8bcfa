package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;

import androidx.annotation.NonNull;

/**
 * Each callback does nothing, so calling any of them leaves the owner and the holder unchanged.
 */
public final class LifecycleCallbacks {
  public static void onCreate(@NonNull DefaultLifecycleObserver owner, @NonNull LifecycleHolder holder) {
    // no op
  }

  public static void onStart(@NonNull DefaultLifecycleObserver owner, @NonNull LifecycleHolder holder) {
    // no op
  }

  public static void onResume(@NonNull DefaultLifecycleObserver owner, @NonNull LifecycleHolder holder) {
    // no op
  }

  public static void onPause(@NonNull DefaultLifecycleObserver owner, @NonNull LifecycleHolder holder) {
    // no op
  }

  public static void onStop(@NonNull DefaultLifecycleObserver owner, @NonNull LifecycleHolder holder) {
    // no op
  }
}
