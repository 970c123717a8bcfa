/*
 * Immutable event value pairing a non-null driver with a flag telling whether it came from the
 * login flow. Equality, hashing and text form cover both fields, so two events with equal drivers
 * and the same flag compare equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.norrono.driver.kit.model.MdDriver;

import kotlin.jvm.internal.Intrinsics;

public final class DriverDetailsSuccessEvent {
    private final MdDriver driver;
    private final boolean isLoginFlow;

    public DriverDetailsSuccessEvent(MdDriver driver, boolean isLoginFlow) {
        // Rejects a null driver with an exception before any field is set.
        Intrinsics.checkNotNullParameter(driver, "driver");
        this.driver = driver;
        this.isLoginFlow = isLoginFlow;
    }

    public final MdDriver getDriver() {
        return this.driver;
    }

    public final boolean isLoginFlow() {
        return this.isLoginFlow;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DriverDetailsSuccessEvent)) {
            return false;
        }
        DriverDetailsSuccessEvent driverDetailsSuccessEvent = (DriverDetailsSuccessEvent) other;
        if (!Intrinsics.areEqual(this.driver, driverDetailsSuccessEvent.driver)) {
            return false;
        }
        return this.isLoginFlow == driverDetailsSuccessEvent.isLoginFlow;
    }

    public int hashCode() {
        // Example: a driver hashing to 7 with the login flag set gives 7 * 31 + 1 = 218, and with
        // the flag clear gives 217.
        int hashCode = this.driver.hashCode() * 31;
        int loginFlowHash = this.isLoginFlow ? 1 : 0;
        return hashCode + loginFlowHash;
    }

    public java.lang.String toString() {
        MdDriver mdDriver = this.driver;
        boolean loginFlow = this.isLoginFlow;
        return "DriverDetailsSuccessEvent(driver=" + mdDriver + ", isLoginFlow=" + loginFlow + ")";
    }
}
