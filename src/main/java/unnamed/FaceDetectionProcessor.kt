package unnamed

import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import java.lang.ref.WeakReference

/**
 * Finds the faces in a bitmap with ML Kit face detection (with the eye classification and head
 * angles the photo rules read) and reports them, or the failure, to the RecognitionListener.
 */
class FaceDetectionProcessor : BitmapCallback {
    private var listener: RecognitionListener? = null

    override fun onLoadResult(release: Releasable) {
        listener = release as RecognitionListener
    }

    override fun onBitmapLoaded(weakReference: WeakReference<Bitmap>) {
        val bitmap = weakReference.get() ?: return run { listener?.onFailure() }
        val options = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .build()
        val detector = FaceDetection.getClient(options)
        detector.process(InputImage.fromBitmap(bitmap, 0))
            .addOnSuccessListener { faces -> listener?.onFacesDetected(bitmap, faces) }
            .addOnFailureListener { listener?.onFailure() }
            .addOnCompleteListener { detector.close() }
    }
}
