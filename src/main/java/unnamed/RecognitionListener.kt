package unnamed

import android.graphics.Bitmap
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.text.Text

/**
 * Receives what a photo processor (ProcessorFactory) found in a bitmap: the faces, the text, or
 * that the processing failed. Released when the screen goes.
 */
interface RecognitionListener : Releasable {
    fun onFacesDetected(k: Bitmap?, result: List<Face>)

    fun onTextRecognized(k: Bitmap?, result: Text)

    fun onFailure()
}
