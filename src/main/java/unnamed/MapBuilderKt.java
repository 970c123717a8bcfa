/*
 * Exposes static map helpers, each forwarding its arguments to JvmMapsKt or MapUtilsKt and
 * returning that result unchanged, with no logic of its own.
 */
package unnamed;

import java.util.Map;

public final class MapBuilderKt extends MapsBaseKt {
    public static int mapCapacity(int i) {
        return JvmMapsKt.mapCapacity(i);
    }

    public static Map singletonMap(Pair pair) {
        return JvmMapsKt.singletonMapOf(pair);
    }

    public static Map emptyMap() {
        return MapUtilsKt.emptyMap();
    }

    /**
     * The varargs array is passed on as a single argument.
     */
    public static Map mapOfPairs(Pair... pairArr) {
        return MapUtilsKt.mapOf(pairArr);
    }

    public static Map toMapFromPairs(Iterable iterable) {
        return MapUtilsKt.toMap(iterable);
    }

    public static Map copyOfMap(Map map) {
        return MapUtilsKt.toSafeMap(map);
    }

    public static Map toSingleMap(Map map) {
        return MapUtilsKt.toLinkedMap(map);
    }
}
