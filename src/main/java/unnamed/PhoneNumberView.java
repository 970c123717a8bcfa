package unnamed;

/**
 * The phone number step as its presenter sees it.
 */
public interface PhoneNumberView {
    String getPhonePrefix();

    String getPhoneNumber();

    void setPhonePrefix(String phonePrefix);

    void setPhoneNumber(String phoneNumber);

    /** The code was sent: the onboarding goes on to the code entry. */
    void onContinueClicked();

    void onSkipClicked();
}
