/*
 * STAND-IN for ML Kit face detection (not served here): the detector options the app sets. See
 * FaceDetection.
 */
package com.google.mlkit.vision.face;

/**
 * Keeps only performance and classification modes; ML Kit's options also set landmarks, contours,
 * minimum face size and tracking.
 */
public class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int PERFORMANCE_MODE_ACCURATE = 2;
    public static final int CLASSIFICATION_MODE_NONE = 1;
    public static final int CLASSIFICATION_MODE_ALL = 2;

    final int performanceMode;
    final int classificationMode;

    private FaceDetectorOptions(int performanceMode, int classificationMode) {
        this.performanceMode = performanceMode;
        this.classificationMode = classificationMode;
    }

    public static class Builder {
        private int performanceMode = PERFORMANCE_MODE_FAST;
        private int classificationMode = CLASSIFICATION_MODE_NONE;

        public Builder setPerformanceMode(int performanceMode) {
            this.performanceMode = performanceMode;
            return this;
        }

        public Builder setClassificationMode(int classificationMode) {
            this.classificationMode = classificationMode;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(performanceMode, classificationMode);
        }
    }
}
