/*
 * Closed integer range with step 1 built on Kotlin's IntProgression, where first above last means
 * empty. All empty ranges are equal to each other and hash to -1, and the companion hands out one
 * shared empty instance, 1..0.
 */
package unnamed;

import kotlin.ranges.IntProgression;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IntRange2 extends IntProgression {
    public static final Companion Companion = new Companion(null);
    private static final IntRange2 EMPTY = new IntRange2(1, 0);

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange2) {
            // Equal when both are empty or both ends match, so 5..3 equals 2..1, while 1..4 equals
            // only another 1..4.
            if (this.isEmpty() && ((IntRange2) other).isEmpty() || this.getFirst() == ((IntRange2) other).getFirst() && this.getLast() == ((IntRange2) other).getLast()) {
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    public IntRange2(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public static final IntRange2 getEmptyRange() {
        return EMPTY;
    }

    @Override
    public int hashCode() {
        // Empty ranges all hash to -1 to agree with equals; otherwise 2..5 hashes to 2 * 31 + 5 =
        // 67.
        return this.isEmpty() ? -1 : this.getFirst() * 31 + this.getLast();
    }

    @Override
    public boolean isEmpty() {
        return this.getFirst() > this.getLast();
    }

    public boolean contains(int value) {
        // Both bounds are inclusive; on an empty range no value passes both checks, so this
        // returns false.
        return this.getFirst() <= value && value <= this.getLast();
    }

    public Integer getEndInclusive() {
        return this.getLast();
    }

    public Integer getStart() {
        return this.getFirst();
    }

    @Override
    public String toString() {
        return this.getFirst() + ".." + this.getLast();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final IntRange2 getEmpty() {
            return IntRange2.getEmptyRange();
        }
    }
}
