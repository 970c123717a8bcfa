/*
 * Carries a new country code and phone number as an immutable value, with equality, hashing and
 * text output based on both strings.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class EditProfileOtpEvent {
    private final String newCountryCode;
    private final String newPhoneNumber;

    public EditProfileOtpEvent(String str, String str2) {
        // A null argument throws here, so neither field is ever null and hashCode can call them
        // without a null check.
        Intrinsics.checkNotNullParameter(str, "newCountryCode");
        Intrinsics.checkNotNullParameter(str2, "newPhoneNumber");
        this.newCountryCode = str;
        this.newPhoneNumber = str2;
    }

    public final String getNewCountryCode() {
        return this.newCountryCode;
    }

    public final String getNewPhoneNumber() {
        return this.newPhoneNumber;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditProfileOtpEvent)) {
            return false;
        }
        EditProfileOtpEvent editProfileOtpEvent = (EditProfileOtpEvent) obj;
        // Two events are equal only when both the country code and the phone number match.
        return Intrinsics.areEqual(this.newCountryCode, editProfileOtpEvent.newCountryCode) && Intrinsics.areEqual(this.newPhoneNumber, editProfileOtpEvent.newPhoneNumber);
    }

    @Override
    public int hashCode() {
        // Computes countryCode.hashCode() * 31 + phoneNumber.hashCode(), wrapping on int overflow.
        return (this.newCountryCode.hashCode() * 31) + this.newPhoneNumber.hashCode();
    }

    @Override
    public String toString() {
        return "ShowEditProfileOtpScreenEvent(newCountryCode=" + this.newCountryCode + ", newPhoneNumber=" + this.newPhoneNumber + ")";
    }
}
