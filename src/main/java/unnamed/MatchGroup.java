/*
 * Immutable value pairing a matched string with the index range it covered. Equality, hashing and
 * text form all derive from both fields, so the same text at two different positions gives two
 * unequal groups.
 */
package unnamed;

import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;

public final class MatchGroup {
    private final IntRange range;
    private final String value;

    public MatchGroup(String str, IntRange intRange2) {
        Intrinsics.checkNotNullParameter(str, "value");
        Intrinsics.checkNotNullParameter(intRange2, "range");
        this.value = str;
        this.range = intRange2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MatchGroup)) {
            return false;
        }
        MatchGroup matchGroup = (MatchGroup) obj;
        return Intrinsics.areEqual(this.value, matchGroup.value) && Intrinsics.areEqual(this.range, matchGroup.range);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination; both fields are non-null after the constructor
        // checks, so neither call can fail.
        return this.value.hashCode() * 31 + this.range.hashCode();
    }

    @Override
    public String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ")";
    }
}
