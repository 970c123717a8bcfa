/*
 * Static hooks for onCreate, onStart, onResume, onPause and onStop that take an owner and a
 * LifecycleHolder; every body is empty, so calling them in any order or any number of times has no
 * effect.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class LifecycleCallbacks {
  public static void onCreate(@NonNull androidx.lifecycle.b owner, @NonNull LifecycleHolder holder) {
    // no op
  }

  public static void onStart(@NonNull androidx.lifecycle.b owner, @NonNull LifecycleHolder holder) {
    // no op
  }

  public static void onResume(@NonNull androidx.lifecycle.b owner, @NonNull LifecycleHolder holder) {
    // no op
  }

  public static void onPause(@NonNull androidx.lifecycle.b owner, @NonNull LifecycleHolder holder) {
    // no op
  }

  public static void onStop(@NonNull androidx.lifecycle.b owner, @NonNull LifecycleHolder holder) {
    // no op
  }
}
