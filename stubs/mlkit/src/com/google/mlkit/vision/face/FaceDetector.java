/*
 * STAND-IN for ML Kit face detection (not served here): a detector that answers with what the
 * host reports for the image (FaceDetection.setHost). See FaceDetection.
 */
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class FaceDetector {
    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    /**
     * The faces the host finds in [image]; without eye probabilities unless classification was
     * asked for. Fails when there is no host (no detection model here).
     */
    public Task<List<Face>> process(InputImage image) {
        FaceDetection.Host host = FaceDetection.host;
        if (host == null) {
            return Tasks.forException(new MlKitException("Face detection is not available on this device", MlKitException.UNAVAILABLE));
        }
        List<Face> faces = new ArrayList<>();
        for (Face face : host.detect(image)) {
            boolean classified = options.classificationMode == FaceDetectorOptions.CLASSIFICATION_MODE_ALL;
            faces.add(classified ? face : new Face(face.getBoundingBox(), face.getHeadEulerAngleY(), null, null));
        }
        return Tasks.forResult(faces);
    }

    /** Nothing to release: the stand-in holds no model. */
    public void close() {
    }
}
