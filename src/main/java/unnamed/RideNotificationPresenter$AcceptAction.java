/*
 * A no-argument function used as an accept action of the ride warning dialog. Invoking it asks the
 * presenter to set the ride to ACCEPTED, using the presenter's request code and position, and then
 * posts the OK button event on the app bus.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.norrono.driver.kit.model.EventLogger;
import com.norrono.driver.kit.model.MdRideStatus;

final class RideNotificationPresenter$AcceptAction extends Lambda<Unit> implements Function0<Unit> {
  final RideNotificationPresenter presenter;

  public final void execute(){
    RideNotificationPresenter owner = this.presenter;
    owner.updateRideState(MdRideStatus.ACCEPTED, RideNotificationPresenter.requestCodeOf(owner), RideNotificationPresenter.positionOf(this.presenter), null, null);
    AppEventBus.INSTANCE.post(new AcceptRideDialogButtonEvent(EventLogger.ParamValue.OK));
  }

  RideNotificationPresenter$AcceptAction(RideNotificationPresenter presenter) {
    super(0);
    this.presenter = presenter;
  }

  @Override
  public Unit invoke() {
    execute();
    return Unit.INSTANCE;
  }
}
