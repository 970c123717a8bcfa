package unnamed

import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.lang.ref.WeakReference

/**
 * Reads the text in a bitmap with ML Kit text recognition and reports it, or the failure, to the
 * RecognitionListener.
 */
class TextRecognitionProcessor : BitmapCallback {
    private var listener: RecognitionListener? = null

    override fun onLoadResult(release: Releasable) {
        listener = release as RecognitionListener
    }

    override fun onBitmapLoaded(weakReference: WeakReference<Bitmap>) {
        val bitmap = weakReference.get() ?: return run { listener?.onFailure() }
        try {
            val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            recognizer.process(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener { text -> listener?.onTextRecognized(bitmap, text) }
                .addOnFailureListener { listener?.onFailure() }
                .addOnCompleteListener { recognizer.close() }
        } catch (e: RuntimeException) {
            // The recognizer can't start (no model on this device).
            listener?.onFailure()
        }
    }
}
