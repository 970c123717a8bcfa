/*
 * Handles the result of a rides request and posts the outcome on the app event bus. Success goes
 * out as one of two event types, chosen by whether the request had an availabilityFrom value.
 * Failure first goes through the base class and then posts a failure event.
 */
package unnamed;

import com.norrono.driver.kit.model.response.MdRidesGroupResponseModel;

public final class RidesCallback extends ErrorHandlingCallback<MdRidesGroupResponseModel> {
   /**
    * The request this callback answers. Its availabilityFrom decides which success event is
    * posted.
    */
   final RidesRequestEvent2 event;

   @Override
   public void onSuccess(MdRidesGroupResponseModel result) {
      // Requests with availabilityFrom post RidesLoadedEvent2, and all others post
      // RidesResponseEvent. Both carry the ride groups.
      if (this.event.getAvailabilityFrom() != null) {
         AppEventBus.INSTANCE.post(new RidesLoadedEvent2(result.getRideGroups()));
      } else {
         AppEventBus.INSTANCE.post(new RidesResponseEvent(result.getRideGroups()));
      }

   }

   @Override
   public void onFailure(Throwable error) {
      // The base class handles the error first. The posted event then carries the error with the
      // feedback message read afterwards.
      super.onFailure(error);
      AppEventBus.INSTANCE.post(new AvailableRidesLoadFailedEvent(error, this.getFeedbackMessage()));
   }

   RidesCallback(RidesRequestEvent2 event, String genericErrorMessage, String networkErrorMessage, boolean showToastOnError) {
      super(genericErrorMessage, networkErrorMessage, showToastOnError);
      this.event = event;
   }
}
