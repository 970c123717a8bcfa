package unnamed;

public final class PairsKt {
  /**
   * The parameter names don't limit the types. The first argument becomes the pair's first value.
   */
  public static final <A, B> ValuePair<A, B> pairOf(A uuid, B str) {
    return new ValuePair<A, B>(uuid, str);
  }
}
