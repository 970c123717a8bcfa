/*
 * Static helpers that hand natural ordering and two-value comparison on to NullSafeComparisonsKt.
 */
package unnamed;

import java.util.Comparator;

public final class ComparableUtilKt extends DefaultObjectFactory {
    public static Comparator naturalOrder() {
        return NullSafeComparisonsKt.naturalOrder();
    }

    public static int compareNatural(Comparable comparable, Comparable other) {
        return NullSafeComparisonsKt.compareNullable(comparable, other);
    }
}
