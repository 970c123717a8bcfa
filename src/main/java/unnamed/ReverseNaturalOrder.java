/*
 * Shared comparator that orders Comparable values from largest to smallest by swapping the
 * operands.
 */
package unnamed;

import java.util.Comparator;

final class ReverseNaturalOrder implements Comparator {
    public static final ReverseNaturalOrder INSTANCE = new ReverseNaturalOrder();

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        // Reversing descending order yields the natural-order singleton.
        return (Comparator) NaturalOrder.INSTANCE;
    }

    private ReverseNaturalOrder() {
    }

    /**
     * Example: compare(1, 2) returns 2.compareTo(1), a positive value, so 2 sorts first.
     */
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return b.compareTo(a);
    }

    public int compare(Object obj, Object obj2) {
        return this.compare((Comparable<Object>) ((Comparable<?>) obj),
                (Comparable<Object>) ((Comparable<?>) obj2));
    }
}
