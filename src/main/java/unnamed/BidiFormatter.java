package unnamed;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.core.text.TextUtilsCompat;

import android.text.SpannableStringBuilder;

import java.util.Locale;

/**
 * Utility class for formatting text for display in a potentially opposite-directionality context
 * without garbling. The directionality of the context defaults to that of the locale's language.
 */
public final class BidiFormatter {

    /**
     * U+200E is LEFT-TO-RIGHT MARK and U+200F is RIGHT-TO-LEFT MARK.
     */
    private static final String lrmString = Character.toString('\u200E');
    private static final String rlmString = Character.toString('\u200F');
    static final BidiFormatter ltrContext;
    static final BidiFormatter rtlContext;
    static final TextDirectionHeuristicCompat defaultTextDirection;
    private final boolean isRtlContext;
    private final int flags;
    private final TextDirectionHeuristicCompat defaultHeuristic;

    static {
        defaultTextDirection = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
        // Flag value 2 is the stereo-reset bit tested by isStereoReset. Both shared instances have
        // it set.
        ltrContext = new BidiFormatter(false, 2, defaultTextDirection);
        rtlContext = new BidiFormatter(true, 2, defaultTextDirection);
    }

    BidiFormatter(boolean isRtlContext, int flags, TextDirectionHeuristicCompat heuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.defaultHeuristic = heuristic;
    }

    /**
     * Returns a trailing Unicode mark matching the context direction when {@code heuristic}
     * assesses {@code str} as opposite to the context direction or {@code str} ends in text of the
     * opposite direction. Otherwise returns "". The Unicode mark may be LRM or RLM, depending on
     * the context direction.
     */
    private String getTrailingMark(CharSequence str, TextDirectionHeuristicCompat heuristic) {
        // Directions from the estimator are -1 for LTR and 1 for RTL. So ==1 means the text ends
        // in RTL.
        boolean isRtl = heuristic.isRtl(str, 0, str.length());
        // In an LTR context, an LRM is appended when the text is RTL overall or ends in RTL, so
        // that following neutrals take the context direction.
        if (!isRtlContext && (isRtl || lastStrongDirection(str) == 1)) {
            return lrmString;
        } else if (isRtlContext && (!isRtl || lastStrongDirection(str) == -1)) {
            return rlmString;
        } else {
            return "";
        }
    }

    /**
     * Returns a leading Unicode mark matching the context direction when {@code heuristic}
     * assesses {@code str} as opposite to the context direction or {@code str} starts with text of
     * the opposite direction. Otherwise returns "". The Unicode mark may be LRM or RLM, depending
     * on the context direction.
     */
    private String getLeadingMark(CharSequence str, TextDirectionHeuristicCompat heuristic) {
        boolean isRtl = heuristic.isRtl(str, 0, str.length());
        // This mirrors getTrailingMark, but it checks how the text starts rather than how it ends.
        if (!isRtlContext && (isRtl || firstStrongDirection(str) == 1)) {
            return lrmString;
        } else if (isRtlContext && (!isRtl || firstStrongDirection(str) == -1)) {
            return rlmString;
        } else {
            return "";
        }
    }

    /**
     * Wraps {@code str} in directional embedding characters when its direction differs from the
     * context, and adds the matching marks when {@code isolate} is set. Returns null for null input.
     */
    public CharSequence unicodeWrap(CharSequence str, TextDirectionHeuristicCompat heuristic, boolean isolate) {
        if (str == null) {
            return null;
        }
        boolean isRtl = heuristic.isRtl(str, 0, str.length());
        SpannableStringBuilder result = new SpannableStringBuilder();
        // A fixed LTR or RTL heuristic is passed so that the mark helpers see the same overall
        // direction computed here. The leading mark needs both stereo reset and isolate.
        if (isStereoReset() && isolate) {
            result.append(getLeadingMark(str, isRtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR));
        }
        // Embedding is added only when the text's direction differs from the context. U+202A is
        // LRE, U+202B is RLE, and U+202C (PDF) closes either.
        if (isRtl != isRtlContext) {
            // RLE or LRE, then PDF
            result.append(isRtl ? '\u202B' : '\u202A');
            result.append(str);
            result.append('\u202C');
        } else {
            result.append(str);
        }
        // The trailing mark depends only on isolate, not on the stereo-reset flag.
        if (isolate) {
            result.append(getTrailingMark(str, isRtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR));
        }
        return result;
    }

    /**
     * Returns the entry direction of {@code str}: -1 for LTR, 1 for RTL, 0 if unknown.
     */
    private static int firstStrongDirection(CharSequence str) {
        // isHtml is false, so '<', '&', '>' and ';' are read as ordinary characters.
        return new DirectionalityEstimator(str, false).getEntryDirection();
    }

    /**
     * Returns the exit direction of {@code str}: -1 for LTR, 1 for RTL, 0 if unknown.
     */
    private static int lastStrongDirection(CharSequence str) {
        return new DirectionalityEstimator(str, false).getExitDirection();
    }

    /**
     * Returns a BidiFormatter configured to default to the direction of the locale's language.
     */
    public static BidiFormatter getInstance() {
        Builder builder = new Builder();
        return builder.build();
    }

    /**
     * Returns {@code true} if the locale direction is RTL. Otherwise, returns {@code false}.
     */
    static boolean isRtlLocale(Locale locale) {
        return TextUtilsCompat.getLayoutDirectionFromLocale(locale) == 1;
    }

    /**
     * Returns whether the flag is set to add a leading mark when wrapping.
     *
     * @return Whether the stereo reset flag is set.
     */
    public boolean isStereoReset() {
        return (flags & 2) != 0;
    }

    /**
     * Wraps {@code str} using the default heuristic.
     */
    public CharSequence unicodeWrap(CharSequence str) {
        return unicodeWrap(str, defaultHeuristic, true);
    }

    /**
     * Wraps {@code str} using the default heuristic.
     */
    public String unicodeWrapDefault(String str) {
        return unicodeWrapString(str, defaultHeuristic, true);
    }

    /**
     * Wraps {@code str} and returns the result as a string, or null if {@code str} is null.
     */
    public String unicodeWrapString(String str, TextDirectionHeuristicCompat heuristic, boolean isolate) {
        if (str == null) {
            return null;
        }
        return unicodeWrap(str, heuristic, isolate).toString();
    }

    private static class DirectionalityEstimator {

        /**
         * 1792 is 0x700, the bound checked in getDirectionality. Characters below U+0700 are read
         * from this table.
         */
        private static final byte[] directionalityCache = new byte[1792];

        static {
            for (int i = 0; i < 1792; i++) {
                directionalityCache[i] = Character.getDirectionality(i);
            }
        }

        private final CharSequence text;
        private final boolean isHtml;
        private final int length;
        private int position;
        private char lastChar;

        DirectionalityEstimator(CharSequence text, boolean isHtml) {
            this.text = text;
            this.isHtml = isHtml;

            // The length is read once, so the text must not change during a scan.
            length = text.length();
        }

        private static byte getDirectionality(char c) {
            return c < '\u0700' ? directionalityCache[c] : Character.getDirectionality(c);
        }

        /**
         * Skips forward over an entity, leaving the position after the last char.
         */
        private byte skipEntityForward() {
            // precondition: text.charAt(position-1) == '&'
            while (position < length && (lastChar = text.charAt(position++)) != ';') {
                // skip the entity
            }
            return Character.DIRECTIONALITY_WHITESPACE;
        }

        /**
         * Skips forward over a tag, leaving the position after the last char.
         */
        private byte skipTagForward() {
            int initialPosition = position;
            while (position < length) {
                lastChar = text.charAt(position++);
                if (lastChar == '>') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                } else if (lastChar == '"' || lastChar == '\'') {
                    char quoteChar = lastChar;
                    // A '>' inside a quoted attribute value does not end the tag.
                    while (position < length && (lastChar = text.charAt(position++)) != quoteChar) {
                        // skip the quoted value
                    }
                }
            }
            // No closing '>': reset position and treat '<' as neutral
            position = initialPosition;
            lastChar = '<';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Skips backward over a tag, leaving the position at the first char.
         */
        private byte skipTagBackward() {
            int initialPosition = position;
            while (position > 0) {
                lastChar = text.charAt(--position);
                if (lastChar == '<') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                } else if (lastChar == '>') {
                    // Meeting a '>' before any '<' means the starting '>' did not close a tag.
                    break;
                } else if (lastChar == '"' || lastChar == '\'') {
                    char quoteChar = lastChar;
                    while (position > 0 && (lastChar = text.charAt(--position)) != quoteChar) {
                        // skip the quoted value
                    }
                }
            }
            // No opening '<': reset position and treat '>' as neutral
            position = initialPosition;
            lastChar = '>';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Returns the bidi class for the character at the current position, moving beyond any
         * tag or entity from which the position is supposed to move over as a single unit.
         */
        byte nextDirection() {
            lastChar = text.charAt(position);
            // A surrogate pair is read as one code point and advances position by 2.
            if (Character.isHighSurrogate(lastChar)) {
                int codePoint = Character.codePointAt(text, position);
                position += Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            position++;
            byte dir = getDirectionality(lastChar);
            if (isHtml) {
                // Treat a tag as a single character and move on
                if (lastChar == '<') {
                    dir = skipTagForward();
                } else if (lastChar == '&') {
                    // Treat a character entity as a single character and move on
                    dir = skipEntityForward();
                }
            }
            return dir;
        }

        /**
         * Returns the bidi class for the character at the current position, moving backward over
         * any tag or entity from which the position is supposed to move over as a single unit.
         */
        byte previousDirection() {
            lastChar = text.charAt(position - 1);
            // Reading backward, a low surrogate ends a pair, so both chars are stepped over
            // together.
            if (Character.isLowSurrogate(lastChar)) {
                int codePoint = Character.codePointBefore(text, position);
                position -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            position--;
            byte dir = getDirectionality(lastChar);
            if (isHtml) {
                // Treat a tag as a single character and move on
                if (lastChar == '>') {
                    dir = skipTagBackward();
                } else if (lastChar == ';') {
                    // Treat a character entity as a single character and move on
                    dir = skipEntityBackward();
                }
            }
            return dir;
        }

        /**
         * Returns the entry direction of the text: -1 for LTR, 1 for RTL, 0 if unknown.
         */
        int getEntryDirection() {
            position = 0;
            int embeddingLevel = 0;
            int embeddingDirection = 0;
            int firstNonEmptyEmbeddingLevel = 0;
            // The scan stops at the first strong char outside any embedding. Inside an embedding
            // it stops at the first char that is not boundary-neutral, recording that level.
            while (position < length && firstNonEmptyEmbeddingLevel == 0) {
                switch (nextDirection()) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    embeddingLevel++;
                    embeddingDirection = -1;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    embeddingLevel++;
                    embeddingDirection = 1;
                    break;
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    embeddingLevel--;
                    embeddingDirection = 0;
                    break;
                case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                    break;
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    // At level 0 the first strong character decides the result at once.
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                default:
                    // A neutral at level 0 sets the level to 0, which keeps the loop going.
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                }
            }
            // 0 means there is no strong character at level 0 and nothing inside any embedding.
            if (firstNonEmptyEmbeddingLevel == 0) {
                return 0;
            }
            // A pending opener direction is the answer. For example, RLE followed by '.' stops at
            // level 1 with direction 1.
            if (embeddingDirection != 0) {
                return embeddingDirection;
            }
            // Walk back to the embedding that opened the first non-empty level
            while (position > 0) {
                switch (previousDirection()) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    embeddingLevel++;
                    break;
                default:
                    break;
                }
            }
            return 0;
        }

        /**
         * Returns the exit direction of the text: -1 for LTR, 1 for RTL, 0 if unknown.
         */
        int getExitDirection() {
            // This scans from the end. A strong char at level 0 decides at once. Otherwise the
            // level of the last non-empty content is kept until its opener is reached.
            position = length;
            int embeddingLevel = 0;
            int lastNonEmptyEmbeddingLevel = 0;
            while (position > 0) {
                switch (previousDirection()) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                // Going backward, a PDF opens an embedding, so the level rises.
                case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                    embeddingLevel++;
                    break;
                case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                    break;
                default:
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                }
            }
            return 0;
        }

        /**
         * Skips backward to an unmatched '&'
         */
        private byte skipEntityBackward() {
            int initialPosition = position;
            while (position > 0) {
                lastChar = text.charAt(--position);
                if (lastChar == '&') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
                // A ';' belongs to an earlier entity, so the search stops and restores the
                // position.
                if (lastChar == ';') {
                    break;
                }
            }
            // No '&' found: reset position and treat ';' as neutral
            position = initialPosition;
            lastChar = ';';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }
    }

    /**
     * Builder class to create an instance of BidiFormatter.
     */
    public static final class Builder {

        private boolean rtl;
        private int flags;
        private TextDirectionHeuristicCompat heuristic;

        /**
         * Creates a builder for the default locale's direction.
         */
        public Builder() {
            // The default locale is read once, when the builder is created.
            configure(isRtlLocale(Locale.getDefault()));
        }

        /**
         * Initialize the builder.
         * @param isRtlContext Whether the context direction is RTL or not.
         */
        private void configure(boolean isRtlContext) {
            rtl = isRtlContext;
            heuristic = BidiFormatter.defaultTextDirection;
            flags = 2;
        }

        /**
         * Returns a BidiFormatter with the specified parameters.
         */
        public BidiFormatter build() {
            // With the values set by configure, build returns one of the two shared instances
            // instead of allocating.
            if (flags == 2 && heuristic == BidiFormatter.defaultTextDirection) {
                return getForDirection(rtl);
            }
            return new BidiFormatter(rtl, flags, heuristic);
        }

        private static BidiFormatter getForDirection(boolean isRtlContext) {
            return isRtlContext ? rtlContext : ltrContext;
        }
    }
}
