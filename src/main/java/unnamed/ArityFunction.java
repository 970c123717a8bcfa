/*
 * Kotlin Function that also reports its arity as an int.
 */
package unnamed;

import kotlin.Function;

public interface ArityFunction<R> extends Function<R> {
    int getArity();
}
