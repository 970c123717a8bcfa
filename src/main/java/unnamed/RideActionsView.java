package unnamed;

/** The ride-details action sheet as RideActionsPresenter sees it. */
public interface RideActionsView {
    void hide();
}
