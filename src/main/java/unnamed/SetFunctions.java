/*
 * Set helpers. optimizeReadOnly picks a result by size: yu1.b() when the set is empty, zu1.a of
 * the only element when it holds one, and the input itself otherwise. emptySet returns z00.c, and
 * hashSetOf fills a HashSet created with capacity ut0.a(n) through q7.w.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

class SetFunctions extends zu1 {

    public static final <T> Set<T> optimizeReadOnly(Set<? extends T> set) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        int size = set.size();
        if (size == 0) {
            return yu1.b();
        }
        if (size != 1) {
            // Sets of two or more elements come back as the same object, only cast.
            return (Set<T>) set;
        }
        return zu1.a(set.iterator().next());
    }

    public static <T> Set<T> emptySet() {
        return z00.c;
    }

    public static <T> HashSet<T> hashSetOf(T... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return q7.w(elements, new HashSet<>(ut0.a(elements.length)));
    }
}
