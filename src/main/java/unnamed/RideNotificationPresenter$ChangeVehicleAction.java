/*
 * A no-argument function for the dialog's vehicle change choice; invoking it forwards to the
 * presenter's vehicle change, which does nothing in offline mode.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RideNotificationPresenter$ChangeVehicleAction extends Lambda<Unit> implements Function0<Unit> {
  final RideNotificationPresenter presenter;

  RideNotificationPresenter$ChangeVehicleAction(RideNotificationPresenter presenter) {
    super(0);
    this.presenter = presenter;
  }

  public final void execute(){
    RideNotificationPresenter.changeVehicleFromDialog(this.presenter);
  }

  @Override
  public Unit invoke() {
    execute();
    return Unit.INSTANCE;
  }
}
