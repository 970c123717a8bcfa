/*
 * Stateless, zero-argument callback shared through INSTANCE; invoking it posts a LogoutDialogEvent
 * carrying CANCEL on the app event bus.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.norrono.driver.kit.model.EventLogger;

final class LogoutCancelListener extends Lambda implements Function0 {
   public static final LogoutCancelListener INSTANCE = new LogoutCancelListener();

   LogoutCancelListener() {
      // Arity 0 matches Function0.
      super(0);
   }

   public final void cancel() {
      AppEventBus.INSTANCE.post(new LogoutDialogEvent(EventLogger.ParamValue.CANCEL));
   }

   @Override
   public Object invoke() {
      this.cancel();
      return VoidValue.INSTANCE;
   }
}
