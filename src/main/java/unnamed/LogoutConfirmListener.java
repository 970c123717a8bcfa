/*
 * Stateless, zero-argument callback shared through INSTANCE; invoking it asks the app to log out
 * and records the OK choice.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.norrono.driver.kit.model.EventLogger;

final class LogoutConfirmListener extends Lambda implements Function0 {
   public static final LogoutConfirmListener INSTANCE = new LogoutConfirmListener();

   LogoutConfirmListener() {
      super(0);
   }

   public final void confirm() {
      AppEventBus eventBus = AppEventBus.INSTANCE;
      // The logout request is posted before the dialog event recording OK.
      eventBus.post(new LogoutRequestEvent());
      eventBus.post(new LogoutDialogEvent(EventLogger.ParamValue.OK));
   }

   @Override
   public Object invoke() {
      this.confirm();
      return VoidValue.INSTANCE;
   }
}
