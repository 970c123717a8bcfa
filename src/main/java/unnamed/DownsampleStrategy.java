package unnamed;

import com.bumptech.glide.load.Option;

public abstract class DownsampleStrategy {
    /**
     * The constant names are not the class names. AT_LEAST uses PowerOfTwoMinStrategy.
     */
    public static final DownsampleStrategy AT_LEAST = new PowerOfTwoMinStrategy();

    public static final DownsampleStrategy AT_MOST = new PowerOfTwoCeilStrategy();
    public static final DownsampleStrategy CENTER_INSIDE = new ExactFitStrategy();
    public static final DownsampleStrategy CENTER_OUTSIDE = new FitOutsideStrategy();
    public static final DownsampleStrategy NONE = new QualityOnlyStrategy();
    public static final DownsampleStrategy DEFAULT = new QualityOnlyStrategy();
    /**
     * FIT_CENTER selects AutoStrategy.
     */
    public static final DownsampleStrategy FIT_CENTER = new AutoStrategy();
    public static final Option<DownsampleStrategy> DOWNSAMPLE_STRATEGY = Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", FIT_CENTER);
    /**
     * This is a constant true, so AutoStrategy always takes its first branch.
     */
    static final boolean ASSERTIONS_ENABLED = true;


    // not part of the public API
    private static class PowerOfTwoMinStrategy extends DownsampleStrategy {
        PowerOfTwoMinStrategy() {
            // not part of the public API
        }

        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // Requested sizes must be non-zero or the integer division throws. For source 1000x800
            // and request 300x300: min(800/300, 1000/300) = min(2, 3) = 2, highestOneBit gives 2,
            // and the result is 0.5.
            int minIntegerFactor =
                    Math.min(
                            sourceHeight / requestedHeight,
                            sourceWidth / requestedWidth);
            // A factor of 0 means the source is smaller than the request. That case returns 1, so
            // the image is never enlarged.
            return minIntegerFactor == 0 ? 1.f : 1 / (float) Integer.highestOneBit(minIntegerFactor);
        }

        @Override
        public SampleRounding getRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return SampleRounding.QUALITY;
        }
    }

    // not part of the public API
    private static class PowerOfTwoCeilStrategy extends DownsampleStrategy {
        PowerOfTwoCeilStrategy() {
            // not part of the public API
        }

        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // For source 1000x800 and request 300x300: max(2.67, 3.33) is 3.33, which ceils to 4.
            int exactScaleFactor =
                    (int) Math.ceil(Math.max(
                            sourceHeight / (float) requestedHeight,
                            sourceWidth / (float) requestedWidth));
            int powerToCeil = Math.max(1, Integer.highestOneBit(exactScaleFactor));
            // Rounds up to a power of two: 3 gives 2, and since 2 < 3 it shifts to 4, for a result
            // of 0.25. The max(1, ...) above keeps the result at or below 1.
            int maxIntegerFactor = powerToCeil << (powerToCeil < exactScaleFactor ? 1 : 0);
            return 1f / maxIntegerFactor;
        }

        @Override
        public SampleRounding getRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return SampleRounding.MEMORY;
        }
    }

    // not part of the public API
    private static class AutoStrategy extends DownsampleStrategy {
        AutoStrategy() {
            // not part of the public API
        }

        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            if (ASSERTIONS_ENABLED) {
                // Fits inside both bounds and may enlarge. For 1000x800 to 300x300 the result is
                // min(0.3, 0.375) = 0.3; for 100x100 to 300x300 it is 3.
                return Math.min(
                        /* widthPercentage= */ requestedWidth / (float) sourceWidth,
                        /* heightPercentage= */ requestedHeight / (float) sourceHeight);
            }

            int maxIntegerFactor = Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
            return maxIntegerFactor == 0 ? 1.f : 1 / (float) Integer.highestOneBit(maxIntegerFactor);
        }

        @Override
        public SampleRounding getRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            if (ASSERTIONS_ENABLED) {
                return SampleRounding.QUALITY;
            }

            return SampleRounding.MEMORY;
        }
    }

    // not part of the public API
    private static class FitOutsideStrategy extends DownsampleStrategy {
        FitOutsideStrategy() {
            // not part of the public API
        }

        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // Covers both bounds. For 1000x800 to 300x300 the result is max(0.3, 0.375) = 0.375.
            return Math.max(
                    /* widthPercentage= */ requestedWidth / (float) sourceWidth,
                    /* heightPercentage= */ requestedHeight / (float) sourceHeight);
        }

        @Override
        public SampleRounding getRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return SampleRounding.QUALITY;
        }
    }

    // not part of the public API
    private static class ExactFitStrategy extends DownsampleStrategy {
        ExactFitStrategy() {
            // not part of the public API
        }
        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // Caps FIT_CENTER at 1 so the image is never enlarged. For 100x100 to 300x300 the
            // result is 1, not 3.
            return Math.min(
                    1,
                    FIT_CENTER.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
        }

        @Override
        public SampleRounding getRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            float scaleFactor =
                    getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
            // QUALITY is returned only when no scaling happens. Otherwise the rounding is taken
            // from FIT_CENTER.
            return scaleFactor == 1.f
                    ? SampleRounding.QUALITY
                    : FIT_CENTER.getRounding(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
        }
    }

    // not part of the public API
    private static class QualityOnlyStrategy extends DownsampleStrategy {
        QualityOnlyStrategy() {
            // not part of the public API
        }

        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // The image is always kept at source size, whatever is requested.
            return 1.f;
        }

        @Override
        public SampleRounding getRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {

            return SampleRounding.QUALITY;
        }
    }
    /**
     * Returns output size over source size: 1 keeps the size and values below 1 shrink it.
     */
    public abstract float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);
    public abstract SampleRounding getRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

    /**
     * Controls how to round power of two scale factor downsampling calculations.
     */
    public enum SampleRounding {
        /**
         * Round sampling to power of two factors to reduce memory usage.
         */
        MEMORY,
        /**
         * Round sampling to power of 2 factors that reduce quality of the resulting bitmap the least.
         */
        QUALITY
    }
}
