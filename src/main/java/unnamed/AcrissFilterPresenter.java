/*
 * Connects a vehicle-selection view to an app-wide event bus. It posts load, assign, selection and
 * reset events, and it reacts on the main thread to loaded, failed and assigned events by updating
 * the view. onCancel calls register and then posts a load request for the stored position.
 * onConfirm hides the view, posts its reset, status-bar and confirmation events, and calls
 * unregister last. handleResult takes one of two paths, chosen by the confirmed flag.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AcrissFilterPresenter extends BasePresenter2 {
   private final VehicleSelectionView view;
   /**
    * A null position makes postSelection do nothing, so onCancel and an assign failure post no
    * load request.
    */
   private final Integer position;
   private final String tag;
   /**
    * Only Boolean.TRUE selects the direct-assign path in handleResult; both null and FALSE take
    * the tag path.
    */
   private final Boolean confirmed;
   private final List<Integer> acrissIds;
   private final int maxCount;

   public AcrissFilterPresenter(VehicleSelectionView view, Integer position, String tag, Boolean confirmed, List<Integer> acrissIds, int maxCount) {
      super();
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(acrissIds, "acrissIds");
      this.view = view;
      this.position = position;
      this.tag = tag;
      this.confirmed = confirmed;
      this.acrissIds = acrissIds;
      this.maxCount = maxCount;
   }

   /**
    * Calls onShow before posting the load request; the loaded and load-failed handlers later call
    * onHide.
    */
   private final void postSelection() {
      Integer position = this.position;
      if (position != null) {
         int positionValue = position.intValue();
         this.view.onShow();
         AppEventBus.INSTANCE.post(new VehiclesDoLoadEvent(positionValue, this.acrissIds));
      }

   }

   public final void handleResult(int vehicleId, int position) {
      // A vehicleId of -1 means nothing was chosen: there is no event and no view call.
      if (vehicleId != -1) {
         if (Intrinsics.areEqual(this.confirmed, Boolean.TRUE)) {
            this.view.onShow();
            AppEventBus.INSTANCE.post(new VehicleDoAssignEvent(vehicleId));
         } else {
            String tag = this.tag;
            if (tag != null) {
               // Both events are posted only when a tag exists, and the selection goes out before
               // the request for the next assignment.
               AppEventBus.INSTANCE.post(new VehicleSelectedEvent(tag, vehicleId, position, this.maxCount));
               AppEventBus.INSTANCE.post(new VehicleAssignNextEvent());
            }

            // Runs even when tag is null, so the screen still closes without announcing a
            // selection.
            this.view.onBackPressed();
         }
      }

   }

   public final void onCancel() {
      // Registration comes before postSelection, so this presenter is on the bus when its load
      // request is posted.
      this.register();
      AppEventBus.INSTANCE.post(new SetStatusBarColorEvent(false));
      this.postSelection();
   }

   public final void onConfirm() {
      this.view.onHide();
      AppEventBus.INSTANCE.post(new ResetEvent());
      AppEventBus.INSTANCE.post(new SetStatusBarColorEvent(true));
      AppEventBus.INSTANCE.post(new SelectionConfirmedEvent());
      // Unregistering comes last, after all four confirmation steps have run.
      this.unregister();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEvent(VehiclesLoadedEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      this.view.showVehicles(event.getVehicles());
      this.view.onHide();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEvent(VehiclesLoadFailedEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      this.view.onHide();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEvent(VehicleAssignedEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      this.view.onHide();
      this.view.onBackPressed();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEvent(VehicleAssignFailedEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      this.view.onHide();
      // A failed assignment reloads the list for the same position, and postSelection calls onShow
      // again.
      this.postSelection();
   }
}
