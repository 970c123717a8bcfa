package unnamed;

/**
 * Assertion error whose message shows the expected and actual strings trimmed to the part around
 * their first difference.
 */
public class ComparisonError extends AssertionError {
  private static final long serialVersionUID = 1L;

  private String actual;

  private String expected;

  public ComparisonError(String message, String expected, String actual) {
    super(message);
    this.expected = expected;
    this.actual = actual;
  }

  @Override
  public String getMessage() {
    // Built on each call, with 20 characters of context kept on either side of the difference.
    return new ComparisonCompactor(20, expected, actual)
        .compactMessage(super.getMessage());
  }

  private static class ComparisonCompactor {

    private static final String ELLIPSIS = "...";
    private final int contextLength;
    private final String expected;
    private final String actual;

    /**
     * @param contextLength   the maximum length of context surrounding the difference between the compared strings. When
     *                        context length is exceeded, the prefixes and suffixes are compacted.
     * @param expected        the expected string value
     * @param actual          the actual string value
     */
    public ComparisonCompactor(int contextLength, String expected, String actual) {
      this.contextLength = contextLength;
      this.expected = expected;
      this.actual = actual;
    }

    private class DiffExtractor {
      /**
       * The prefix is computed before the suffix because the suffix length is capped so that it
       * never overlaps the prefix.
       */
      private final String prefix = commonPrefix();
      private final String suffix = commonSuffix(this.prefix);

      /**
       * @return the compacted prefix, at most the specified context length.
       *         Add an ellipsis if any characters have been omitted from the original prefix.
       */
      public String compactPrefix() {
        if (prefix.length() <= contextLength) {
          return prefix;
        }
        // We have prefix.length() > contextLength
        return ELLIPSIS + prefix.substring(prefix.length() - contextLength);
      }

      /**
       * @return the compacted suffix, at most the specified context length.
       *         Add an ellipsis if any characters have been omitted from the original suffix.
       */
      public String compactSuffix() {
        if (suffix.length() <= contextLength) {
          return suffix;
        }
        // We have suffix.length() > contextLength
        return suffix.substring(0, contextLength) + ELLIPSIS;
      }

      /**
       * @return the part of the actual string that differs from the expected one, in brackets.
       */
      public String actualDiff() {
        return extractDiff(actual);
      }

      public String expectedDiff() {
        return extractDiff(expected);
      }

      private String extractDiff(String source) {
        // The middle part lies between the prefix and the suffix. E.g. "abcXdef" against "abcYdef"
        // gives prefix "abc", suffix "def", and diffs "[X]" and "[Y]".
        String result = source.substring(
            prefix.length(),
            source.length() - suffix.length());
        return "[" + result + "]";
      }
    }

    public String compactMessage(String message) {
      String result;
      // Null or equal values are formatted as they are, since no difference can be located.
      if (expected == null || actual == null || expected.equals(actual)) {
        result = AssertMessages.format(message, expected, actual);
      } else {
        DiffExtractor extractor = new DiffExtractor();
        String compactedPrefix = extractor.compactPrefix();
        String compactedSuffix = extractor.compactSuffix();
        result = AssertMessages.format(message,
            compactedPrefix + extractor.expectedDiff() + compactedSuffix,
            compactedPrefix + extractor.actualDiff() + compactedSuffix);
      }
      return result;
    }


    /**
     * @return the common prefix of expected and actual
     */
    private String commonPrefix() {
      int prefixIndex = 0;
      int end = Math.min(expected.length(), actual.length());
      for (; prefixIndex < end; prefixIndex++) {
        if (expected.charAt(prefixIndex) != actual.charAt(prefixIndex)) {
          break;
        }
      }
      return expected.substring(0, prefixIndex);
    }

    /**
     * @return the common suffix of expected and actual, not overlapping the common prefix
     */
    private String commonSuffix(String commonPrefix) {
      int expectedSuffix = expected.length() - 1;
      int actualSuffix = actual.length() - 1;
      // E.g. expected "aa" and actual "aaa": the prefix is "aa" and maxDepth is -1, so the suffix
      // is empty and the diffs are "[]" and "[a]".
      int maxDepth = Math.min(expected.length() - commonPrefix.length(), actual.length() - commonPrefix.length()) - 1;
      for (int depth = 0; depth <= maxDepth; depth++, expectedSuffix--, actualSuffix--) {
        if (expected.charAt(expectedSuffix) != actual.charAt(actualSuffix)) {
          break;
        }
      }
      String suffix = expected.substring(expectedSuffix + 1);
      return suffix;
    }
  }
}
