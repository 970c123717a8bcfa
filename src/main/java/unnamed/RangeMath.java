/*
 * Static facade that forwards each min, max, clamp and range call unchanged to the matching
 * MathBase method.
 */
package unnamed;

public final class RangeMath extends MathBase {
  public static int minInt(int a, int b) {
    return MathBase.minInt(a, b);
  }

  public static long minLong(long a, long b) {
    return MathBase.minLong(a, b);
  }

  public static int maxInt(int a, int b) {
    return MathBase.maxInt(a, b);
  }

  public static long maxLong(long a, long b) {
    return MathBase.maxLong(a, b);
  }

  public static int clampInt(int value, int min, int max) {
    return MathBase.clampInt(value, min, max);
  }

  public static IntSpan createRange(int from, int to) {
    return MathBase.createRange(from, to);
  }

  public static IntSpan stepRange(IntSpan range, int step) {
    return MathBase.stepRange(range, step);
  }

  /**
   * Unlike createRange, which returns an IntSpan, this returns an IntRange2 whose end bound is
   * passed as endInclusive.
   */
  public static IntRange2 createProgression(int start, int endInclusive) {
    return MathBase.createProgression(start, endInclusive);
  }
}
