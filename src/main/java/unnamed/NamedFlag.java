/*
 * Immutable pair of a required name and an on/off value. It defines no equals or hashCode, so
 * instances compare by identity.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NamedFlag {
    private final String name;
    private final boolean enabled;

    public NamedFlag(String name, boolean enabled) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.enabled = enabled;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
