/*
 * Immutable event holding a country code, a phone number and a resend flag. Equality, hash and
 * text form cover all three fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OtpDoGenerateEvent {

    private final String countryCode;
    private final String phoneNumber;
    private final boolean resend;

    public OtpDoGenerateEvent(String countryCode, String phoneNumber, boolean resend) {
        // Null strings are rejected at construction, so the getters and hashCode never see null.
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.resend = resend;
    }

    /**
     * Mask bit 4 defaults resend to false, so mask 4 with resend true gives false; both strings
     * are always kept as given.
     */
    public OtpDoGenerateEvent(String countryCode, String phoneNumber, boolean resend, int mask, DefaultConstructorMarker marker) {
        this(countryCode, phoneNumber, (mask & 4) != 0 ? false : resend);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OtpDoGenerateEvent)) {
            return false;
        }
        OtpDoGenerateEvent otpDoGenerateEvent = (OtpDoGenerateEvent) obj;
        return Intrinsics.areEqual(this.countryCode, otpDoGenerateEvent.countryCode) && Intrinsics.areEqual(this.phoneNumber, otpDoGenerateEvent.phoneNumber) && this.resend == otpDoGenerateEvent.resend;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final boolean isResend() {
        return this.resend;
    }

    @Override
    public int hashCode() {
        // Both strings hash with multiplier 31, and resend adds 1 when true or 0 when false.
        int hashCode = ((this.countryCode.hashCode() * 31) + this.phoneNumber.hashCode()) * 31;
        boolean resendFlag = this.resend;
        if (resendFlag) {
            resendFlag = true;
        }
        return hashCode + (resendFlag ? 1 : 0);
    }

    @Override
    public String toString() {
        return "OtpDoGenerateEvent(countryCode=" + this.countryCode + ", phoneNumber=" + this.phoneNumber + ", resend=" + this.resend + ')';
    }
}
