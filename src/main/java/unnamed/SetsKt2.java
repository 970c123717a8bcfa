/*
 * Static set helpers that delegate empty-set and varargs HashSet creation to SetBuilders.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class SetsKt2 extends PlaceholderHandler {
    public static Set emptySet() {
        return SetBuilders.emptySet();
    }

    public static HashSet hashSetOf(Object... vararg) {
        return SetBuilders.hashSetOf(vararg);
    }
}
