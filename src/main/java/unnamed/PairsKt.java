/*
 * Builds a Kotlin Pair from two values, keeping both static types.
 */
package unnamed;

import kotlin.Pair;

public final class PairsKt {
  public static final <A, B> Pair<A, B> pairOf(A uuid, B str) {
    return new Pair<A, B>(uuid, str);
  }
}
