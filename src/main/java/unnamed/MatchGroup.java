package unnamed;

/**
 * Value object: equal when value and range are equal, with hashCode 31 * value hash + range hash
 * matching that. The constructor rejects null for both fields.
 */
public final class MatchGroup {
    private final IntRange2 range;
    private final String value;

    public MatchGroup(String str, IntRange2 intRange2) {
        Checks.checkNotNullParameter(str, "value");
        Checks.checkNotNullParameter(intRange2, "range");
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
        return Checks.areEqual(this.value, matchGroup.value) && Checks.areEqual(this.range, matchGroup.range);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode() * 31 + this.range.hashCode();
    }

    @Override
    public String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ")";
    }
}
