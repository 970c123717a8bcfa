/*
 * STAND-IN for ML Kit face detection (com.google.mlkit:face-detection), which is not served here
 * (its model runs only on a device with Play services). Only the members the app calls:
 * FaceDetection.getClient(options).process(image) answers with the faces that the host (a test
 * playing the camera's subject) reports through setHost; without a host the processing fails as
 * on a device without the model. See README.md, "ML Kit face detection stand-in".
 */
package com.google.mlkit.vision.face;

import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public class FaceDetection {
    /** What the host finds in an image. */
    public interface Host {
        List<Face> detect(InputImage image);
    }

    static volatile Host host;

    private FaceDetection() {
    }

    /** The host's part: the faces in each processed image (null: no detection). */
    public static void setHost(Host newHost) {
        host = newHost;
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
