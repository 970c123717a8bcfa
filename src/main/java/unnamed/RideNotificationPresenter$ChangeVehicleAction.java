package unnamed;

/**
 * Secondary dialog action. It goes through requestVehicleChange, so it does nothing while
 * AppContainer is enabled.
 */
final class RideNotificationPresenter$ChangeVehicleAction extends so0 implements ab0 {
  final RideNotificationPresenter presenter;

  RideNotificationPresenter$ChangeVehicleAction(RideNotificationPresenter presenter) {
    super(0);
    this.presenter = presenter;
  }

  public final void execute(){
    RideNotificationPresenter.changeVehicleFromDialog(this.presenter);
  }

  @Override
  public Object invoke() {
    execute();
    return je2.a;
  }
}
