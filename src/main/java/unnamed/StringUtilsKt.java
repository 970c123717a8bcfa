/*
 * Static functions that each pass their arguments unchanged to one of several string utility
 * classes: StringIndexUtilsKt, StringBoolUtilsKt, StringSuffixUtilsKt, NumberParsingKt,
 * AppendableUtilsKt or StringFunctionsBase. No method changes the arguments or the results. The
 * methods with a $default suffix forward their mask and marker too, so default arguments are
 * resolved in the target class.
 */
package unnamed;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;

/**
 * Extends StringFunctionsBase, yet takeFirstChars still calls that class by name instead of
 * relying on inheritance.
 */
public final class StringUtilsKt extends StringFunctionsBase {
   /**
    * Splitting by string delimiters goes to StringIndexUtilsKt. The limit and ignoreCase flag are
    * handled there.
    */
   public static List splitByStrings$default(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
      return StringIndexUtilsKt.splitByStrings$default(text, delimiters, ignoreCase, limit, mask, marker);
   }

   /**
    * This method and its $default variant pass the start index and ignoreCase flag to
    * StringBoolUtilsKt unchanged.
    */
   public static boolean matchesAt(String text, String prefix, int startIndex, boolean ignoreCase) {
      return StringBoolUtilsKt.matchesAt(text, prefix, startIndex, ignoreCase);
   }

   public static boolean matchesAt$default(String text, String prefix, int startIndex, boolean ignoreCase, int mask, Object marker) {
      return StringBoolUtilsKt.matchesAt$default(text, prefix, startIndex, ignoreCase, mask, marker);
   }

   /**
    * Returns the comparator built from the spec by StringBoolUtilsKt. It is raw, so callers get no
    * element type check.
    */
   public static Comparator sortComparator(SortSpec spec) {
      return StringBoolUtilsKt.sortComparator(spec);
   }

   /**
    * Both char index lookups forward startIndex, ignoreCase, mask and marker. Each one handles its
    * own default start position.
    */
   public static int indexOfChar$default(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
      return StringIndexUtilsKt.indexOfChar$default(text, c, startIndex, ignoreCase, mask, marker);
   }

   public static int lastIndexOfChar$default(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
      return StringIndexUtilsKt.lastIndexOfChar$default(text, c, startIndex, ignoreCase, mask, marker);
   }

   /**
    * Forwards the text and the delimiter as they are. How a missing delimiter is handled is
    * decided in StringIndexUtilsKt.
    */
   public static String removeSurroundingWith(String text, CharSequence delimiter) {
      return StringIndexUtilsKt.removeSurroundingWith(text, delimiter);
   }

   /**
    * The prefix and suffix checks, with their $default variants, all go to StringBoolUtilsKt.
    */
   public static boolean startsWithIgnoreCase(String text, String prefix, boolean ignoreCase) {
      return StringBoolUtilsKt.startsWithIgnoreCase(text, prefix, ignoreCase);
   }

   public static boolean startsWithIgnoreCase$default(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
      return StringBoolUtilsKt.startsWithIgnoreCase$default(text, prefix, ignoreCase, mask, marker);
   }

   /**
    * The string index lookups, forward and backward, go to StringIndexUtilsKt, and so do
    * containsChar and containsSequence.
    */
   public static int indexOfString(CharSequence text, String other, int startIndex, boolean ignoreCase) {
      return StringIndexUtilsKt.indexOfString(text, other, startIndex, ignoreCase);
   }

   public static int indexOfString$default(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask, Object marker) {
      return StringIndexUtilsKt.indexOfString$default(text, other, startIndex, ignoreCase, mask, marker);
   }

   public static boolean containsChar$default(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
      return StringIndexUtilsKt.containsChar$default(text, c, ignoreCase, mask, marker);
   }

   /**
    * The four substring helpers forward missingDelimiterValue, which StringIndexUtilsKt returns
    * when the delimiter is absent.
    */
   public static String substringAfterChar$default(String text, char delimiter, String missingDelimiterValue, int mask, Object marker) {
      return StringIndexUtilsKt.substringAfterChar$default(text, delimiter, missingDelimiterValue, mask, marker);
   }

   public static String substringAfterString$default(String text, String delimiter, String missingDelimiterValue, int mask, Object marker) {
      return StringIndexUtilsKt.substringAfterString$default(text, delimiter, missingDelimiterValue, mask, marker);
   }

   public static String substringBeforeString$default(String text, String delimiter, String missingDelimiterValue, int mask, Object marker) {
      return StringIndexUtilsKt.substringBeforeString$default(text, delimiter, missingDelimiterValue, mask, marker);
   }

   public static CharSequence trimSequence(CharSequence text) {
      return StringIndexUtilsKt.trimSequence(text);
   }

   public static String removeBefore(String text, CharSequence prefix) {
      return StringIndexUtilsKt.removeBefore(text, prefix);
   }

   public static int lastIndexOfString$default(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask, Object marker) {
      return StringIndexUtilsKt.lastIndexOfString$default(text, other, startIndex, ignoreCase, mask, marker);
   }

   /**
    * Both parsers return a boxed value from NumberParsingKt, so null can stand for text that does
    * not parse.
    */
   public static Long toLongOrNull(String text) {
      return NumberParsingKt.toLongOrNull(text);
   }

   public static Integer toIntOrNull(String text) {
      return NumberParsingKt.toIntOrNull(text);
   }

   public static boolean endsWithIgnoreCase(String text, String suffix, boolean ignoreCase) {
      return StringBoolUtilsKt.endsWithIgnoreCase(text, suffix, ignoreCase);
   }

   public static boolean endsWithIgnoreCase$default(String text, String suffix, boolean ignoreCase, int mask, Object marker) {
      return StringBoolUtilsKt.endsWithIgnoreCase$default(text, suffix, ignoreCase, mask, marker);
   }

   /**
    * Forwards both offsets, the length and the ignoreCase flag without checking their ranges.
    */
   public static boolean regionMatches$default(String text, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase, int mask, Object marker) {
      return StringBoolUtilsKt.regionMatches$default(text, thisOffset, other, otherOffset, length, ignoreCase, mask, marker);
   }

   public static String removeAfter(String text, CharSequence suffix) {
      return StringIndexUtilsKt.removeAfter(text, suffix);
   }

   /**
    * The replace helpers go to StringBoolUtilsKt with their mask and marker, so the default for
    * ignoreCase is set there.
    */
   public static String replaceSequence$default(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
      return StringBoolUtilsKt.replaceSequence$default(text, oldValue, newValue, ignoreCase, mask, marker);
   }

   public static String replaceCharWithChar$default(String text, char oldChar, char newChar, boolean ignoreCase, int mask, Object marker) {
      return StringBoolUtilsKt.replaceCharWithChar$default(text, oldChar, newChar, ignoreCase, mask, marker);
   }

   public static boolean isBlankSequence(CharSequence text) {
      return StringBoolUtilsKt.isBlankSequence(text);
   }

   public static boolean containsSequence(CharSequence text, CharSequence other, boolean ignoreCase) {
      return StringIndexUtilsKt.containsSequence(text, other, ignoreCase);
   }

   public static boolean containsSequence$default(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
      return StringIndexUtilsKt.containsSequence$default(text, other, ignoreCase, mask, marker);
   }

   public static String padStartWith(String text, int length, char padChar) {
      return StringIndexUtilsKt.padStartWith(text, length, padChar);
   }

   public static String substringBeforeChar$default(String text, char delimiter, String missingDelimiterValue, int mask, Object marker) {
      return StringIndexUtilsKt.substringBeforeChar$default(text, delimiter, missingDelimiterValue, mask, marker);
   }

   /**
    * Calls the base class's own static method.
    */
   public static String takeFirstChars(String text, int n) {
      return StringFunctionsBase.takeFirstChars(text, n);
   }

   public static String trimToLength(CharSequence text, int maxLength) {
      return StringBoolUtilsKt.trimToLength(text, maxLength);
   }

   public static List splitByChars$default(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
      return StringIndexUtilsKt.splitByChars$default(text, delimiters, ignoreCase, limit, mask, marker);
   }

   /**
    * Both trim helpers go to StringSuffixUtilsKt. trimMargin$default also forwards its margin
    * prefix default.
    */
   public static String trimEdges(String text) {
      return StringSuffixUtilsKt.trimEdges(text);
   }

   public static String trimMargin$default(String text, String marginPrefix, int mask, Object marker) {
      return StringSuffixUtilsKt.trimMargin$default(text, marginPrefix, mask, marker);
   }

   /**
    * Passes the Appendable, the element and the transform to AppendableUtilsKt. Any IOException
    * from the Appendable reaches the caller.
    */
   public static void appendElement(Appendable appendable, Object element, ElementTransform transform) throws IOException {
      AppendableUtilsKt.appendElement(appendable, element, transform);
   }
}
