/*
 * Abstract contract that pairs createIntent, which builds an Intent from a typed input, with
 * parseResult, which maps a result code and Intent back to a typed output.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {
   public abstract Intent createIntent(Context context, I input);

   /**
    * Returns null by default; a subclass may override it to supply a value wrapped in
    * SynchronousResult.
    */
   public ActivityResultContract.SynchronousResult<O> createSynchronousResult(Context context, I input) {
      return null;
   }

   public abstract O parseResult(int resultCode, Intent intent);

   public static final class SynchronousResult<T> {
      private final T value;

      public SynchronousResult(T value) {
         this.value = value;
      }

      public final T getValue() {
         return this.value;
      }
   }
}
