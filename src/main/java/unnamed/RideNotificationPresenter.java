/*
 * Drives the accept-ride flow for one ride notification. buildPickupAction returns a function
 * that, when invoked, either posts a warning dialog carrying the accept and change-vehicle actions
 * or dismisses the dialog. Acceptance goes through updateRideState with the request code and
 * position, or with a vehicle's ids when a matching VehicleSelectedEvent arrives. When an update
 * reports ACCEPTED, selection and toast events go out at once, and the accepted and reservation
 * events go out three seconds later on the main handler. That handler exists only from onStart on,
 * so onStart must run before an ACCEPTED update or onStop.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norrono.driver.kit.model.EventLogger;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdRideStatus;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.greenrobot.eventbus.Subscribe;

public abstract class RideNotificationPresenter extends RidePresenterBase {

  /**
   * This value is compared with -1 and with the vehicle id list in the pickup action; -1 blocks
   * the accept dialog.
   */
  private final int position;

  /**
   * Null until onStart; onRideUpdate and onStop throw UninitializedPropertyAccessException if they
   * reach it before then.
   */
  private Handler mainHandler;

  private final MdRide ride;

  private final int requestCode;

  private final RideView view;

  public RideNotificationPresenter(final RideView view, final MdRide ride, final int requestCode, final int position){
    super(view,ride);
    Intrinsics.checkNotNullParameter(view,"view");
    Intrinsics.checkNotNullParameter(ride,"ride");
    this.view = view;
    this.ride = ride;
    this.requestCode = requestCode;
    this.position = position;
  }

  /**
   * Title and subtitle are read each time a dialog is built, so a change of offline mode applies
   * to the next dialog.
   */
  private final String getTitle(){
    if(!AppContainer.INSTANCE.isOfflineMode()) {
      return Environment2.INSTANCE.getString(RideStrings.TITLE);
    } else {
      return Environment2.INSTANCE.getString(RideStrings.TITLE_ENABLED);
    }
  }

  private final String getSubtitle(){
    if(!AppContainer.INSTANCE.isOfflineMode()) {
      return Environment2.INSTANCE.getString(RideStrings.SUBTITLE);
    } else {
      return Environment2.INSTANCE.getString(RideStrings.SUBTITLE_ENABLED);
    }
  }

  /**
   * This runs three seconds after acceptance, and the reservation id is read from the ride at that
   * moment.
   */
  private static final void postAcceptedDelayed(RideNotificationPresenter presenter){
    Intrinsics.checkNotNullParameter(presenter,"this$0");
    AppEventBus bus = AppEventBus.INSTANCE;
    bus.post(new RideAcceptedEvent());
    bus.post(new ReservationEvent(presenter.ride.getReservationId()));
  }

  private final void requestVehicleChange(){
    // In offline mode the change-vehicle choice does nothing: no dismissal, no event and no
    // request.
    if(!AppContainer.INSTANCE.isOfflineMode()) {
      this.dismissDialog();
      AppEventBus.INSTANCE.post(new AcceptRideDialogButtonEvent(EventLogger.ParamValue.CHANGE_VEHICLE));
      // The selection's answer (onEvent(VehicleSelectedEvent)) accepts with that vehicle.
      requestArrival();
    }
  }

  protected final Function0<Unit> buildPickupAction(final Date pickupTime, final String label){
    Intrinsics.checkNotNullParameter(pickupTime,"pickupTime");
    Intrinsics.checkNotNullParameter(label,"label");
    final Calendar cal = Calendar.getInstance();
    cal.add(Calendar.DAY_OF_MONTH, 1);
    // Field 11 is Calendar.HOUR_OF_DAY, so with the next lines the calendar lands on the local
    // midnight that starts tomorrow; this cutoff is fixed when the action is built, not when it
    // runs.
    cal.set(11, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND,0);
    cal.set(Calendar.MILLISECOND, 0);
    final Date startOfTomorrow = cal.getTime();
    final class PickupAction extends Lambda<Unit> implements Function0<Unit> {
      public final void execute(){
        // The accept dialog is shown only for a known position that is allowed and a pickup before tomorrow (or when enabled).
        if(positionOf(RideNotificationPresenter.this) != -1 && (!pickupTime.after(startOfTomorrow) || AppContainer.INSTANCE.isOfflineMode())){
          List<Integer> list = RideNotificationPresenter.this.getVehicleIds();
          boolean showDialog = true;
          // A null id list allows the dialog; a non-null list must contain this position, so
          // position 4 with ids [2, 7] falls through to dismissal.
          if(list != null && !list.contains(Integer.valueOf(RideNotificationPresenter.positionOf(RideNotificationPresenter.this)))){
            showDialog = false;
          }
          if(showDialog){
            AppEventBus bus = AppEventBus.INSTANCE;
            Context context = RideNotificationPresenter.viewOf(RideNotificationPresenter.this).getContext();
            String title = RideNotificationPresenter.titleOf(RideNotificationPresenter.this);
            String positiveLabel = Environment2.INSTANCE.getString(RideStrings.POSITIVE_LABEL);
            String subtitle = RideNotificationPresenter.subtitleOf(RideNotificationPresenter.this);
            bus.post(new WarningDialogEvent(context,label,title,positiveLabel,new RideNotificationPresenter$AcceptAction(RideNotificationPresenter.this),subtitle,new RideNotificationPresenter$ChangeVehicleAction(RideNotificationPresenter.this),null,null,false,false, false,3968,null));
            // Returning here keeps the dialog; every other path reaches dismissDialog below.
            return;
          }
        }
        RideNotificationPresenter.this.dismissDialog();
      }

      PickupAction() {
        super(0);
      }

      @Override
      public Unit invoke() {
        execute();
        return Unit.INSTANCE;
      }
    }
    return new PickupAction();
  }

  public abstract void onRideDismissed();

  public abstract void onRideDisplayed();

  @Override
  public void onRideUpdate(final RideStatusEvent event){
    Intrinsics.checkNotNullParameter(event,"event");
    super.onRideUpdate(event);
    // Only an ACCEPTED status triggers the selection, toast and delayed events; other statuses get
    // only the base handling.
    if(event.getStatus() == MdRideStatus.ACCEPTED) {
      AppEventBus bus = AppEventBus.INSTANCE;
      bus.post(new RideSelectedEvent(this.ride));
      bus.post(new ToastEvent(this.view.getContext(), Environment2.INSTANCE.getString(RideStrings.ACCEPTED_MESSAGE)));
      Handler handler = this.mainHandler;
      if (handler == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
        handler = null;
      }
      RideNotificationPresenter presenter2 = this;
      // If onStop runs within the 3000 ms, removeCallbacksAndMessages drops this post and
      // RideAcceptedEvent and ReservationEvent are never sent.
      handler.postDelayed(() -> {postAcceptedDelayed(presenter2);}, 3000L);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onEvent(final VehicleSelectedEvent event){
    Intrinsics.checkNotNullParameter(event,"event");
    // Only events for this ride's reservation count. The correlation id of the selection this
    // presenter opened must also be non-null and equal the event's.
    if(Intrinsics.areEqual(event.getReservationId(),this.ride.getReservationId())) {
      Integer integer = this.getSelectedVehicleId();
      int eventPosition = event.getCorrelationId();
      // The comparison unboxes, so a selected id of 5 with correlation id 5 passes, while 5 with
      // 6, or null, returns without a change.
      if ((integer == null) || (integer != eventPosition)){
        return;
      }
      // The selected vehicle and its type id are passed in the slots that AcceptAction fills
      // with requestCode and position.
      updateRideState(MdRideStatus.ACCEPTED, event.getVehicleId(), event.getPosition(), null, null);
    }
  }

  @Override
  public void onStart(){
    super.onStart();
    // A new handler is made on each start; onStop only clears its queue.
    this.mainHandler = new Handler(Looper.getMainLooper());
  }

  @Override
  public void onStop(){
    super.onStop();
    Handler handler = this.mainHandler;
    if(handler == null){
      Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
      handler = null;
    }
    // Passing null removes every pending callback and message on this handler, including the
    // delayed accepted post.
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * These static accessors let the separate action classes and the local pickup action read
   * private state.
   */
  public static final String titleOf(RideNotificationPresenter presenter){
    return presenter.getTitle();
  }

  public static final String subtitleOf(RideNotificationPresenter presenter){
    return presenter.getSubtitle();
  }

  public static final int positionOf(RideNotificationPresenter presenter){
    return presenter.position;
  }

  public static final int requestCodeOf(RideNotificationPresenter presenter){
    return presenter.requestCode;
  }

  public static final RideView viewOf(RideNotificationPresenter presenter){
    return presenter.view;
  }

  public static final void changeVehicleFromDialog(RideNotificationPresenter presenter){
    presenter.requestVehicleChange();
  }
}
