/*
 * Relays the fellow-drivers response as a loaded event on the app event bus, and on failure runs
 * base error handling before posting an error event with the feedback message.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.norrono.driver.kit.model.response.MdFellowDriversResponseModel;

import kotlin.jvm.internal.Intrinsics;

public final class FellowDriversCallback extends ErrorHandlingCallback<MdFellowDriversResponseModel> {
   @Override
   public void onFailure(Throwable error) {
      Intrinsics.checkNotNullParameter(error, "error");
      super.onFailure(error);
      AppEventBus.INSTANCE.post(new FellowDriversErrorEvent(error, this.getFeedbackMessage()));
   }

   FellowDriversCallback(String genericApiErrorMessage, String genericNetworkErrorMessage) {
      super(genericApiErrorMessage, genericNetworkErrorMessage, false, 4, null);
   }

   @Override
   public void onSuccess(MdFellowDriversResponseModel result) {
      Intrinsics.checkNotNullParameter(result, "result");
      // The driver list is passed on as returned, without copying or filtering here.
      AppEventBus.INSTANCE.post(new FellowDriversLoadedEvent(result.getDrivers()));
   }
}
