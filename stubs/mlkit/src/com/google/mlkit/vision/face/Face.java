/*
 * STAND-IN for ML Kit face detection (com.google.mlkit:face-detection), which is not served here:
 * a face as FaceDetector reports it, with the members the app reads. See FaceDetection.
 */
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;
    private final float headEulerAngleY;
    private final Float leftEyeOpenProbability;
    private final Float rightEyeOpenProbability;

    public Face(Rect boundingBox, float headEulerAngleY, Float leftEyeOpenProbability, Float rightEyeOpenProbability) {
        this.boundingBox = boundingBox;
        this.headEulerAngleY = headEulerAngleY;
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    /** Head rotation to the left or right, in degrees. */
    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }

    /** Null unless classification was asked for. */
    public Float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    public Float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }
}
