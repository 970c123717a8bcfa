package unnamed;

/** The end-ride confirmation (extra time) as EndRideConfirmationPresenter sees it. */
public interface EndRideConfirmationView {
    void showPrice(boolean visible, String currency, float price);

    void setDate(String date);

    void showError(String error);

    /** The extra hours typed in; null when empty or not a whole number. */
    Integer getInputValue();

    void dismiss();
}
