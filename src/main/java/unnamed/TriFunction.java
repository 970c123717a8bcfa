/*
 * A Kotlin Function type whose apply takes three arguments and returns R.
 */
package unnamed;

import kotlin.Function;

public interface TriFunction<P1, P2, P3, R> extends Function<R> {
   R apply(P1 arg1, P2 arg2, P3 arg3);
}
