/*
 * Immutable holder of a mobile number string, which must not be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MobileNumber {
    private final String mobile;

    public MobileNumber(String newMobile) {
        Intrinsics.checkNotNullParameter(newMobile, "newMobile");
        this.mobile = newMobile;
    }

    public final String getMobile() {
        return this.mobile;
    }
}
