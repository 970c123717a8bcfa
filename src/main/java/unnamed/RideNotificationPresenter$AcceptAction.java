package unnamed;

import com.norrono.driver.kit.model.EventLogger;
import com.norrono.driver.kit.model.MdRideStatus;

/**
 * Positive dialog action. It marks the ride ACCEPTED with requestCode and position, then posts the
 * OK button event.
 */
final class RideNotificationPresenter$AcceptAction extends so0 implements ab0 {
  final RideNotificationPresenter presenter;

  public final void execute(){
    RideNotificationPresenter owner = this.presenter;
    RideScreenPresenter.changeRideStatus(owner, MdRideStatus.ACCEPTED, RideNotificationPresenter.requestCodeOf(owner), RideNotificationPresenter.positionOf(this.presenter), null, null, 24, null);
    AppEventBus.INSTANCE.post(new AcceptRideDialogButtonEvent(EventLogger.ParamValue.OK));
  }

  RideNotificationPresenter$AcceptAction(RideNotificationPresenter presenter) {
    super(0);
    this.presenter = presenter;
  }

  @Override
  public Object invoke() {
    execute();
    return je2.a;
  }
}
