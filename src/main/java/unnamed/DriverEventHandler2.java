/*
 * Subscribes to app bus events on background threads and turns each into a driver-manager request
 * for the driver or TSP id stored in preferences. Results come back through callbacks: some write
 * into driver preferences, others post success or error events on the same bus. A driver-details
 * success posts a RefreshTspEvent, which this handler also receives, so a details load chains into
 * a TSP refresh. The vehicle check is the only request kept in a field, so a newer environment
 * toggle can cancel the earlier call.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.Subscribe;

import com.norrono.driver.kit.manager.driver.MdDriverManager;
import com.norrono.driver.kit.model.MdDriver;
import com.norrono.driver.kit.model.MdDriverAssignedVehicleId;
import com.norrono.driver.kit.model.MdTspDetails;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import org.greenrobot.eventbus.Subscribe;

public final class DriverEventHandler2 extends EventSubscriber {
   /**
    * Reused for every TSP refresh; it only stores the two flags and adds no failure handling of
    * its own.
    */
   private final ErrorHandlingCallback<MdTspDetails> tspCallback;
   private final DriverAreasCallback areasCallback;
   private final FellowDriversCallback fellowDriversCallback;
   private final ErrorHandlingCallback<MdDriverAssignedVehicleId> vehicleCallback;

   /**
    * Last vehicle-check call; on each qualifying environment toggle the old one is cancelled and
    * this is replaced.
    */
   private Call<Object> pendingCall;
   private final String apiErrorMessage;
   private final String networkErrorMessage;
   private final AuthTokenStore authPreferences;
   private final DriverPreferences driverPreferences;
   private final MdDriverManager driverManager;

   public DriverEventHandler2(DriverPreferences driverPreferences,
                      AuthTokenStore authenticationTokenPreferences, MdDriverManager driverManager, String genericApiErrorMessage, String genericNetworkErrorMessage) {
      Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
      Intrinsics.checkNotNullParameter(authenticationTokenPreferences, "authenticationTokenPreferences");
      Intrinsics.checkNotNullParameter(driverManager, "driverManager");
      Intrinsics.checkNotNullParameter(genericApiErrorMessage, "genericApiErrorMessage");
      Intrinsics.checkNotNullParameter(genericNetworkErrorMessage, "genericNetworkErrorMessage");
      this.driverPreferences = driverPreferences;
      this.authPreferences = authenticationTokenPreferences;
      this.driverManager = driverManager;
      this.apiErrorMessage = genericApiErrorMessage;
      this.networkErrorMessage = genericNetworkErrorMessage;
      this.tspCallback = new ErrorHandlingCallback<MdTspDetails>(genericApiErrorMessage, genericNetworkErrorMessage, false, 4, null) {
         @Override
         public void onSuccess(MdTspDetails result) {
            Intrinsics.checkNotNullParameter(result, "result");
            DriverEventHandler2.this.driverPreferences.setOnlyDriver(result.getOnlyDriver());
            DriverEventHandler2.this.driverPreferences.setOnlyVehicle(result.getOnlyVehicle());
         }
      };
      this.areasCallback = new DriverAreasCallback(genericApiErrorMessage, genericNetworkErrorMessage);
      this.fellowDriversCallback = new FellowDriversCallback(genericApiErrorMessage, genericNetworkErrorMessage);
      this.vehicleCallback = new ErrorHandlingCallback<MdDriverAssignedVehicleId>(genericApiErrorMessage, genericNetworkErrorMessage, false) {
         @Override
         public void onSuccess(MdDriverAssignedVehicleId result) {
            Intrinsics.checkNotNullParameter(result, "result");
            int assignedVehicleId = DriverEventHandler2.this.driverPreferences.getAssignedVehicleId();
            // A null id short-circuits the check below before any unboxing; e.g. stored 12 and
            // server 15 post the unassigned event and clear, while stored 12 and server 12 do
            // nothing.
            Integer vehicleId = result.getVehicleId();
            // The server reports another (or no) vehicle: notify the driver and drop the local assignment
            if (vehicleId == null || assignedVehicleId != vehicleId) {
               AppEventBus eventBus = AppEventBus.INSTANCE;
               Environment2 strings = Environment2.INSTANCE;
               String title = strings.getString(StringIds.vehicleUnassignedTitle);
               int messageId = StringIds.vehicleUnassignedMessage;
               String[] formatArgs = new String[1];
               String vehicleName = DriverEventHandler2.this.driverPreferences.getAssignedVehicleName();
               // A missing vehicle name formats as an empty string rather than null.
               formatArgs[0] = vehicleName == null ? "" : vehicleName;
               String message = strings.getString(messageId, formatArgs);
               eventBus.post(new VehicleAutoUnassignedEvent(title, message));
               // Cleared only after the message is built, since the message reads the stored
               // vehicle name.
               DriverEventHandler2.this.driverPreferences.clearAssignedVehicle();
            }

         }
      };
   }

   @Subscribe(
      threadMode = ThreadMode.BACKGROUND
   )
   public final void onEvent(RefreshTspEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // Uses the TSP id held in preferences at the moment the event arrives.
      this.driverManager.getTspDetails(this.driverPreferences.getTspId(), this.tspCallback);
   }

   @Subscribe(
      threadMode = ThreadMode.BACKGROUND
   )
   public final void onEvent(final DriverDetailsRequest event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // A fresh callback per request, so it can capture the event and pass its login-flow flag on.
      this.driverManager.getDriverDetails(this.driverPreferences.getDriverId(), new ErrorHandlingCallback<MdDriver>(this.apiErrorMessage, this.networkErrorMessage, false, 4, null) {
         @Override
         public void onSuccess(MdDriver result) {
            Intrinsics.checkNotNullParameter(result, "result");
            // Details are saved before any event is posted, so subscribers read preferences that
            // already hold the new details.
            DriverEventHandler2.this.driverPreferences.setDriverDetails(result);
            AppEventBus eventBus = AppEventBus.INSTANCE;
            eventBus.post(new RefreshTspEvent());
            eventBus.post(new DriverDetailsSuccessEvent(result, event.isLoginFlow()));
            eventBus.post(new SettingsRefreshEvent());
         }

         @Override
         public void onFailure(Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            // Base failure handling runs before the feedback message is read.
            super.onFailure(error);
            AppEventBus.INSTANCE.post(new DriverDetailsFailedEvent(error, this.getFeedbackMessage()));
         }
      });
   }

   @Subscribe(
      threadMode = ThreadMode.BACKGROUND
   )
   public final void onEvent(TspAreasRequest event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // Results reach subscribers only as the area-name or error events posted by the shared areas
      // callback.
      this.driverManager.getDriverTspServiceableAreas(this.driverPreferences.getTspId(), this.areasCallback);
   }

   @Subscribe(
      threadMode = ThreadMode.BACKGROUND
   )
   public final void onEvent(FellowDriversRequest event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // Results reach subscribers only as events posted by the shared fellow-drivers callback.
      this.driverManager.getFellowDrivers(this.driverPreferences.getDriverId(), this.fellowDriversCallback);
   }

   @Subscribe(
      threadMode = ThreadMode.BACKGROUND
   )
   public final void onEvent(EnvironmentToggleEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // Runs only when logged in, the toggle is enabled and the stored assigned vehicle id is not
      // -1; otherwise any pending call is left alone.
      if (this.authPreferences.isLoggedIn() && event.isEnabled() && this.driverPreferences.getAssignedVehicleId() != -1) {
         Call<Object> previousCall = this.pendingCall;
         if (previousCall != null) {
            // Cancelling first means only the latest vehicle check from this handler is meant to
            // stay in flight.
            previousCall.cancel();
         }

         this.pendingCall = this.driverManager.getDriverVehicle(this.driverPreferences.getDriverId(), this.vehicleCallback);
      }

   }

   /**
    * Static accessor returning the given handler's driver preferences.
    */
   public static final DriverPreferences access$getDriverPreferences$p(DriverEventHandler2 handler) {
      return handler.driverPreferences;
   }
}
