/*
 * Decides whether a span of text reads right-to-left, using Java's Unicode directionality of its
 * chars. Most public heuristics pair a scanner, which classifies the span as RTL, LTR or unknown,
 * with a fixed fallback direction. BaseHeuristic.isRtl checks the range, runs the scanner, and
 * uses the fallback when the result is unknown or there is no scanner. LOCALE has no scanner and
 * always follows the default locale's layout direction.
 */
package unnamed;

import java.util.Locale;

public final class TextDirectionHeuristics {

	// Classification results: 0 = right-to-left, 1 = left-to-right, 2 = unknown.

	private static abstract class BaseHeuristic implements TextDirectionHeuristic {
		/**
		 * Direction returned when the scanner finds no deciding char or when there is no scanner.
		 */
		protected abstract boolean defaultIsRtl();

		private final Heuristic heuristic;

		private boolean doCheck(CharSequence text, int start, int count) {
			int result = heuristic.classify(text, start, count);
			if (result == 0) {
				return true;
			} else if (result == 1) {
				return false;
			} else {
				return defaultIsRtl();
			}
		}

		BaseHeuristic(Heuristic heuristic) {
			this.heuristic = heuristic;
		}

		@Override
		public boolean isRtl(CharSequence cs, int start, int count) {
			// Rejects null text, negative values and spans that run past the end. For example,
			// length 5, start 3 and count 3 throws, since 5 - 3 < 3.
			if (cs == null || start < 0 || count < 0 || cs.length() - count < start) {
				throw new IllegalArgumentException();
			} else if (heuristic == null) {
				return defaultIsRtl();
			} else {
				return doCheck(cs, start, count);
			}
		}
	}

	/**
	 * Decides by the first char that has a left-to-right or right-to-left directionality,
	 * embeddings and overrides included, and skips digits, spaces and punctuation. For "12 ab",
	 * the 1, the 2 and the space give unknown, then 'a' gives 1.
	 */
	private static class DirectionalityScanner implements Heuristic {
		static final DirectionalityScanner INSTANCE = new DirectionalityScanner();

		@Override
		public int classify(CharSequence cs, int start, int count) {
			int result = 2;
			final int end = start + count;
			for (int i = start; i < end; i++) {
				result = classifyNext(Character.getDirectionality(cs.charAt(i)));
				if (result != 2) {
					break;
				}
			}
			return result;
		}
	}

	static int classifyNext(int dir) {
		switch (dir) {
			case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
			case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
			case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
			case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
				return 0;
			case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
			case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
			case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
				return 1;
			default:
				return 2;
		}
	}

	/**
	 * With lookForRtl true, as in its only instance, any strong right-to-left char anywhere gives
	 * 0. Otherwise it gives 1 if a strong left-to-right char was seen and 2 if none was. Only R,
	 * AL and L count as strong here.
	 */
	private static class FirstStrongHeuristic implements Heuristic {
		static final FirstStrongHeuristic INSTANCE = new FirstStrongHeuristic(true);

		private final boolean mLookForRtl;

		private FirstStrongHeuristic(boolean lookForRtl) {
			mLookForRtl = lookForRtl;
		}

		@Override
		public int classify(CharSequence cs, int start, int count) {
			final int end = start + count;
			boolean haveStrong = false;
			for (int i = start; i < end; i++) {
				int dir = Character.getDirectionality(cs.charAt(i));
				int result = classifyFirst(dir);
				if (result == 0) {
					if (mLookForRtl) {
						return 0;
					}
					haveStrong = true;
				} else if (result == 1) {
					if (!mLookForRtl) {
						return 1;
					}
					haveStrong = true;
				}
			}
			if (haveStrong) {
				return mLookForRtl ? 1 : 0;
			}
			return 2;
		}
	}

	static int classifyFirst(int dir) {
		switch (dir) {
			case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
			case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
				return 0;
			case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
				return 1;
			default:
				return 2;
		}
	}

	/**
	 * LTR and RTL have no scanner, so they return their fixed value for any text that passes the
	 * range check.
	 */
	public static final TextDirectionHeuristic LTR = new FixedDirectionHeuristic(null, false);

	public static final TextDirectionHeuristic RTL = new FixedDirectionHeuristic(null, true);

	/**
	 * The two FIRSTSTRONG heuristics differ only in the fallback used when no directional char is
	 * found.
	 */
	public static final TextDirectionHeuristic FIRSTSTRONG_LTR
			= new FixedDirectionHeuristic(DirectionalityScanner.INSTANCE, false);

	public static final TextDirectionHeuristic FIRSTSTRONG_RTL
			= new FixedDirectionHeuristic(DirectionalityScanner.INSTANCE, true);

	/**
	 * RTL if any strong right-to-left char occurs; otherwise LTR, including text with no strong
	 * char, where the result 2 falls back to false.
	 */
	public static final TextDirectionHeuristic ANYRTL_LTR
			= new FixedDirectionHeuristic(FirstStrongHeuristic.INSTANCE, false);

	public static final TextDirectionHeuristic LOCALE = LocaleHeuristic.INSTANCE;

	private static class FixedDirectionHeuristic extends BaseHeuristic {
		private final boolean result;

		@Override
		protected boolean defaultIsRtl() {
			return result;
		}

		FixedDirectionHeuristic(Heuristic heuristic, boolean result) {
			super(heuristic);
			this.result = result;
		}
	}

	private interface Heuristic {
		int classify(CharSequence cs, int start, int count);
	}

	private static class LocaleHeuristic extends BaseHeuristic {
		static final LocaleHeuristic INSTANCE = new LocaleHeuristic();

		LocaleHeuristic() {
			super(null);
		}

		@Override
		protected boolean defaultIsRtl() {
			// 1 is the right-to-left layout direction
			return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
		}
	}
}
